/*
 * Stand-in for a sensor of the watch, as Sony's Smart Extension utilities hand it out, under the
 * short name the code calls. The watch is a device: readings come from the host's stand-in
 * through deliver(), and reach the listener registered at that time.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

public class a {

	/**
	 * Whether the sensor reports in interrupt mode; the host's stand-in may turn it off.
	 */
	public boolean interruptModeSupported = true;
	private e listener;
	private int rate;

	public boolean b() {
		return interruptModeSupported;
	}

	/**
	 * Registers in interrupt mode: every reading is reported.
	 */
	public void a(e listener) {
		a(listener, 0);
	}

	/**
	 * Registers at a fixed rate.
	 */
	public void a(e listener, int rate) {
		this.listener = listener;
		this.rate = rate;
	}

	/**
	 * Unregisters; later readings reach no one.
	 */
	public void a() {
		listener = null;
	}

	/**
	 * The registered listener, or null.
	 */
	public e listener() {
		return listener;
	}

	/**
	 * The fixed rate of the registration, 0 in interrupt mode.
	 */
	public int rate() {
		return rate;
	}

	/**
	 * A reading from the watch, handed to the registered listener.
	 */
	public void deliver(d reading) {
		e current = listener;

		if (current != null) {
			current.a(reading);
		}
	}
}
