// Stand-in for the 2D engine's font manager: plain replacement, not the real library. Fonts hold
// no GL texture here, so there is nothing to manage.
package org.andengine.opengl.a;

public class c {
}
