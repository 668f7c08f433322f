// Stand-in for the 2D engine's start-up callback: plain replacement, not the real library.
package org.andengine.ui;

public interface d {
	void a();
}
