/*
 * Stand-in for the sensor manager of Sony's Smart Extension utilities, under the short name the
 * code calls. The watch's sensors are a device: each host has one accelerometer and one light
 * sensor, kept here so that the host's stand-in (a test, the example) reaches the same sensor
 * through a manager of its own and hands readings in.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class g {

	private static final Map<String, a> SENSORS = new HashMap<String, a>();
	private final String hostAppPackageName;

	public g(Context context, String hostAppPackageName) {
		this.hostAppPackageName = hostAppPackageName;
	}

	/**
	 * The watch's sensor of that type ("Accelerometer" or "Light"), or null for any other type.
	 */
	public a a(String type) {
		if (!"Accelerometer".equals(type) && !"Light".equals(type)) {
			return null;
		}
		synchronized (SENSORS) {
			String key = hostAppPackageName + "/" + type;
			a sensor = SENSORS.get(key);

			if (sensor == null) {
				sensor = new a();
				SENSORS.put(key, sensor);
			}
			return sensor;
		}
	}
}
