// Stand-in for the 2D engine's sound manager: plain replacement, not the real library. Sounds play
// silently, so pausing and resuming only keep a flag.
package org.andengine.a.c;

public class c {
	private boolean paused;

	public void pause() {
		this.paused = true;
	}

	public void resume() {
		this.paused = false;
	}
}
