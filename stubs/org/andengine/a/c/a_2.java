// Stand-in for the 2D engine's sound: plain replacement, not the real library. It plays silently
// and counts how often it was played.
package org.andengine.a.c;

public class a_2 {
	private int plays;

	a_2() {
	}

	/** Plays the sound; there is no audio to start. */
	public void d() {
		this.plays++;
	}

	public int getPlayCount() {
		return this.plays;
	}
}
