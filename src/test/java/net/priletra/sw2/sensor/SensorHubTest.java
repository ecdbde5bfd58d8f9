/*
 * Tests SensorHub against sensors taken from g. Because g keeps one a per host package and type in
 * a static map, the test reaches the very sensor the hub registered with and pushes readings into
 * it with deliver. Each test uses its own package name, so registrations don't carry over from
 * test to test. The hub's listener logs each accelerometer reading as "x,accuracy,timestamp" and
 * each light reading as "light" into readings.
 */
package net.priletra.sw2.sensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sonyericsson.extras.liveware.extension.util.d.a;
import com.sonyericsson.extras.liveware.extension.util.d.d;
import com.sonyericsson.extras.liveware.extension.util.d.g;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SensorHubTest {

	final List<String> readings = new ArrayList<String>();

	SensorHub hub(String hostAppPackageName) {
		SensorHub hub = new SensorHub(hostAppPackageName, RuntimeEnvironment.getApplication());
		hub.setListener(new SensorListener() {
			public void onAccelEvent(AccelEvent event) {
				readings.add(event.values[0] + "," + event.accuracy + "," + event.timestamp);
			}

			public void onLightEvent(LightEvent event) {
				readings.add("light");
			}
		});
		hub.setUseAccel(true);
		return hub;
	}

	/**
	 * A new g on each call still returns the sensor the hub holds, because the map is static; it
	 * gives null for any type but "Accelerometer" and "Light".
	 */
	static a sensor(String hostAppPackageName, String type) {
		return new g(RuntimeEnvironment.getApplication(), hostAppPackageName).a(type);
	}

	@Test
	public void theAccelerometerReportsFromStartToStop() {
		SensorHub hub = hub("host.interrupt");
		a accelerometer = sensor("host.interrupt", "Accelerometer");
		hub.startSensors();

		// Rate 0 is what a.a(e) records, so the hub registered in interrupt mode; the light sensor
		// has no listener because only the accelerometer was asked for.
		assertEquals(0, accelerometer.rate());
		assertNull(sensor("host.interrupt", "Light").listener());
		// d takes values, timestamp, accuracy in that order, and the log reorders them as value,
		// accuracy, timestamp: "9.5,3,1234".
		accelerometer.deliver(new d(new float[] { 9.5f, 0, 0 }, 1234L, 3));
		assertEquals("9.5,3,1234", readings.get(0));

		hub.stopSensors();
		assertNull(accelerometer.listener());
		// After the stop the listener is null, so deliver drops this reading and the log keeps one
		// line.
		accelerometer.deliver(new d(new float[] { 1, 0, 0 }, 1300L, 3));
		assertEquals(1, readings.size());
	}

	@Test
	public void withoutInterruptModeTheAccelerometerRegistersAtAFixedRate() {
		a accelerometer = sensor("host.rate", "Accelerometer");
		// With interruptModeSupported off, b() answers false, and the hub registers at the fixed
		// rate of 100 instead.
		accelerometer.interruptModeSupported = false;
		hub("host.rate").startSensors();

		assertEquals(100, accelerometer.rate());
		accelerometer.deliver(new d(new float[] { 2, 0, 0 }, 5L, 1));
		assertEquals("2.0,1,5", readings.get(0));
		// "Gyroscope" is not a type g hands out, so the answer is null.
		assertNull(sensor("host.rate", "Gyroscope"));
	}

	@Test
	public void theLightSensorReportsOnceItIsAskedFor() {
		SensorHub hub = hub("host.light");
		// setUseLight before startSensors registers the light sensor as well.
		hub.setUseLight(true);
		hub.startSensors();

		sensor("host.light", "Light").deliver(new d(new float[] { 80 }, 7L, 2));
		assertEquals("light", readings.get(0));
	}
}
