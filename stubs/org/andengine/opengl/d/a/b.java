// Stand-in for the 2D engine's vertex attribute for old systems: plain replacement, not the real
// library. It points the attribute the same way.
package org.andengine.opengl.d.a;

public class b extends a_2 {
	public b(final int location, final String name, final int size, final int type, final boolean normalized, final int offset) {
		super(location, name, size, type, normalized, offset);
	}
}
