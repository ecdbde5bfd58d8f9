/*
 * Callback that copies each incoming event into the hub's single shared AccelEvent. It then
 * forwards that same object to the hub's listener, if one is set.
 */
package net.priletra.sw2.sensor;

class AccelListener implements com.sonyericsson.extras.liveware.extension.util.d.e {
	final SensorHub hub;
	
	AccelListener(SensorHub hub) {
		this.hub = hub;
	}
	
	@Override
	public void a(com.sonyericsson.extras.liveware.extension.util.d.d event) {
		hub.accelEvent.values = event.a();
		hub.accelEvent.accuracy = event.c();
		hub.accelEvent.timestamp = event.b();
		
		if (hub.listener != null) {
			hub.listener.onAccelEvent(hub.accelEvent);
		}
	}
}
