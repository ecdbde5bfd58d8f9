/*
 * Receives readings from SensorHub, getting the same event instance on every call, overwritten in
 * place.
 */
package net.priletra.sw2.sensor;

public interface SensorListener {
	void onAccelEvent(AccelEvent event);
	
	void onLightEvent(LightEvent event);

}
