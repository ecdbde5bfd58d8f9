/*
 * Accelerometer reading that SensorHub creates once and AccelListener overwrites on each callback.
 */
package net.priletra.sw2.sensor;

public class AccelEvent extends SensorEvent {
	final SensorHub hub;
	
	public AccelEvent(SensorHub hub) {
		super(hub);
		this.hub = hub;
	}
}
