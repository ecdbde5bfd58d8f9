/*
 * Light reading that SensorHub creates once and LightListener overwrites on each callback.
 */
package net.priletra.sw2.sensor;

public class LightEvent extends SensorEvent {
	final SensorHub hub;
	
	public LightEvent(SensorHub hub) {
		super(hub);
		this.hub = hub;
	}
}
