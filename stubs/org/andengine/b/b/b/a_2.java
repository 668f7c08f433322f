// Stand-in for the 2D engine's timer callback: plain replacement, not the real library.
package org.andengine.b.b.b;

public interface a_2 {
	void a(b timerHandler);
}
