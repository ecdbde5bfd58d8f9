/*
 * Manages two sensor handles and routes their callbacks to one SensorListener through reused event
 * objects. The handles are assigned only in the constructor, from manager.a with the names shown.
 * Callers enable each sensor with setUseAccel or setUseLight before startSensors; otherwise an
 * error message is printed instead. stopSensors clears both handles, so any later startSensors
 * call only prints those messages.
 */
package net.priletra.sw2.sensor;

import android.content.Context;

public class SensorHub {
    /**
     * Each is a single instance overwritten by every callback, so listeners receive the same
     * objects each time.
     */
    final AccelEvent accelEvent = new AccelEvent(this);
    final LightEvent lightEvent = new LightEvent(this);
    /**
     * Package-visible so the listener classes can read it. While it is null, readings are stored
     * but not forwarded.
     */
    SensorListener listener;

    private com.sonyericsson.extras.liveware.extension.util.d.a accelSensor, lightSensor;
    private boolean useAccel = false, useLight = false;
    private final com.sonyericsson.extras.liveware.extension.util.d.e accelCallback = new AccelListener(
            this);
    private final com.sonyericsson.extras.liveware.extension.util.d.e lightCallback = new LightListener(
            this);

    public SensorHub(String hostAppPackageName, Context context) {
        com.sonyericsson.extras.liveware.extension.util.d.g manager = new com.sonyericsson.extras.liveware.extension.util.d.g(context, hostAppPackageName);
        accelSensor = manager.a("Accelerometer");
        lightSensor = manager.a("Light");
    }

    /**
     * Each sensor has its own try block, so a failure starting one does not stop the other from
     * starting.
     */
    public void startSensors() {
        try {
            if (useAccel == true && accelSensor != null) {
            	// interrupt mode where supported, otherwise a fixed rate
            	if (accelSensor.b()) {
					accelSensor.a(accelCallback);
				} else {
					accelSensor.a(accelCallback, 100);
				}
            } else {
                System.err.println("ERROR useAccelSensor=" + useAccel + " mAccelSensor="
                        + accelSensor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (useLight == true && lightSensor != null) {
            	if (lightSensor.b()) {
	            	lightSensor.a(lightCallback);
            	} else {
            		lightSensor.a(lightCallback, 100);
            	}
            } else {
                System.err.println("ERROR useLightSensor=" + useLight + " mLightSensor="
                        + lightSensor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
	 * @param listener the listener to set
	 */
	public void setListener(SensorListener listener) {
		this.listener = listener;
	}

	public void setUseAccel(boolean useAccel) {
        this.useAccel = useAccel;
    }

	public void setUseLight(boolean useLight) {
        this.useLight = useLight;
    }

    /**
     * Both handles are nulled even if stopping them throws.
     */
    public void stopSensors() {
        try {
            if (accelSensor != null) {
                accelSensor.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (lightSensor != null) {
                lightSensor.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        accelSensor = null;
        lightSensor = null;
    }
}
