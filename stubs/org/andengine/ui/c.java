// Stand-in for the 2D engine's start-up callback that receives the scene: plain replacement, not
// the real library.
package org.andengine.ui;

public interface c {
	void a(org.andengine.c.c.e scene);
}
