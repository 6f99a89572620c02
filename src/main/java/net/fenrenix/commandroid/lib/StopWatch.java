package net.fenrenix.commandroid.lib;

/**
 * Measures the time since start or the last resetStart.
 */
public class StopWatch {
	public boolean running = false;
	private long startTime;

	public void start() {
		startTime = System.currentTimeMillis();
		running = true;
	}

	public void resetStart() {
		start();
	}

	public long getElapsedTimeMSec() {
		return System.currentTimeMillis() - startTime;
	}
}
