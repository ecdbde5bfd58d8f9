/*
 * Base reading shared by both sensor events. Same-package listener classes write its fields
 * directly.
 */
package net.priletra.sw2.sensor;

public abstract class SensorEvent {
	final SensorHub hub;
    protected long timestamp;
    protected int accuracy;
    protected float[] values;


    public SensorEvent(SensorHub hub) {	
		this.hub = hub;
	}
}
