// Stand-in for the 2D engine's texture manager: plain replacement, not the real library.
// Textures hold no GL texture here, so there is nothing to manage.
package org.andengine.opengl.c;

public class e {
}
