/*
 * Sums wall-clock time over start/stop intervals: accumulatedMillis holds the closed intervals,
 * and getElapsedMillis adds the open one while running. Repeated start or stop calls are ignored,
 * and reset clears only a stopped watch.
 */
package net.priletra.tools.util;

public class Stopwatch {
	  private long startTime = 0;
	  private long accumulatedMillis = 0;
	  private boolean running = false;
	 
	  public void start() {
	    if (running) return;
	 
	    this.startTime = this.now();
	    this.running = true;
	  }
	 
	  public void stop() {
	    if (! running) return;
	 
	    this.running = false;
	    this.accumulatedMillis += this.now() - this.startTime;
	  }
	 
	  public long getElapsedMillis() {
		  return(running ? this.now() - this.startTime + this.accumulatedMillis : this.accumulatedMillis);
	  }
	 
	  public void reset() {
	    if (running) return;
	 
	    this.accumulatedMillis = 0;
	    this.stop();
	  }
	 
	  public long now() {
	    return System.currentTimeMillis();
	  }
	 
	}
