/*
 * Callback that copies each incoming event into the hub's single shared LightEvent. It then
 * forwards that same object to the hub's listener, if one is set.
 */
package net.priletra.sw2.sensor;

class LightListener implements com.sonyericsson.extras.liveware.extension.util.d.e {
	final SensorHub hub;
	
	LightListener(SensorHub hub) {
		this.hub = hub;
	}
	
	@Override
	public void a(com.sonyericsson.extras.liveware.extension.util.d.d event) {
		hub.lightEvent.values = event.a();
		hub.lightEvent.accuracy = event.c();
		hub.lightEvent.timestamp = event.b();
		
		if (hub.listener != null) {
			hub.listener.onLightEvent(hub.lightEvent);
		}
	}
}
