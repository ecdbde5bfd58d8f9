/*
 * Replays a script of watch events from the "events" system property against a Host, and after
 * each event saves the frames the host sent as numbered PNG files under target/frames. Each word
 * is split at its first colon into a name and an argument, and tap points are split again at the
 * comma. A name that matches no branch throws IllegalArgumentException and ends the run. The
 * written counter runs across the whole run, so frame files follow one another in the order the
 * host sent them.
 */
package net.priletra.sw2.mines;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.priletra.sw2.framework.ExtensionBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: plays the watch's host for the words of the "events" property (swipe:right,
 * tap:200,150, longtap:x,y, key:menu, key:back, pause, resume, wait:1200), and writes each frame
 * that reaches the host under target/frames/. Not part of the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	private final File folder = new File("target/frames");
	/**
	 * Number of frames saved so far; the third frame saved becomes frame-0003.png.
	 */
	private int written = 0;

	@Test
	public void run() throws IOException, InterruptedException {
		Host host = new Host();
		folder.mkdirs();
		host.start();
		report(host, "start");

		// An unset property gives "", which splits into one empty word; that word matches no
		// branch and is skipped by both isEmpty checks, so the run only starts the host and
		// reports the start.
		for (String event : System.getProperty("events", "").trim().split("\\s+")) {
			String[] word = event.split(":", 2);
			String[] xy = word.length > 1 ? word[1].split(",") : new String[0];

			if ("swipe".equals(word[0])) {
				// The position in this list is the direction passed on: up 0, down 1, left 2,
				// right 3.
				host.swipe(java.util.Arrays.asList("up", "down", "left", "right").indexOf(word[1]));
			} else if ("tap".equals(word[0])) {
				host.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			} else if ("longtap".equals(word[0])) {
				// A long tap is sent as press, long press and release, all at the same point.
				host.touch(ExtensionBase.TOUCH_ACTION_PRESS, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
				host.touch(ExtensionBase.TOUCH_ACTION_LONGPRESS, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
				host.touch(ExtensionBase.TOUCH_ACTION_RELEASE, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			} else if ("key".equals(word[0])) {
				// Any key name other than "back" sends the options key, so key:menu and any other
				// word act the same.
				host.key("back".equals(word[1]) ? ExtensionBase.KEYCODE_BACK : ExtensionBase.KEYCODE_OPTIONS);
			} else if ("pause".equals(word[0])) {
				host.send(ExtensionBase.PAUSE_INTENT);
			} else if ("resume".equals(word[0])) {
				host.send(ExtensionBase.RESUME_INTENT);
			} else if ("wait".equals(word[0])) {
				// On the watch, real time passes between the host's intents; the clock reads it.
				Thread.sleep(Long.parseLong(word[1]));
				host.idle(Long.parseLong(word[1]));
			} else if (!event.isEmpty()) {
				throw new IllegalArgumentException("unknown event " + event);
			}
			if (!event.isEmpty()) {
				report(host, event);
			}
		}
	}

	/**
	 * Takes every frame the host has sent since the previous call, writes each under the next
	 * number, and prints the event with the last file written, or "no new frame" when there was
	 * none.
	 */
	private void report(Host host, String event) throws IOException {
		String frame = "no new frame";

		for (byte[] png : host.newFrames()) {
			frame = String.format("frame-%04d.png", ++written);
			// try-with-resources closes each file even when the write throws.
			try (FileOutputStream out = new FileOutputStream(new File(folder, frame))) {
				out.write(png);
			}
		}
		System.out.println(event + " -> " + frame);
	}
}
