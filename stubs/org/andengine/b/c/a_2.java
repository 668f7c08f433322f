// Stand-in for the 2D engine's audio options: plain replacement, not the real library. Sounds
// play silently here, so the flag is only kept.
package org.andengine.b.c;

public class a_2 {
	private boolean needsSound;

	public void a(final boolean needsSound) {
		this.needsSound = needsSound;
	}
}
