// Stand-in for the 2D engine's vertex buffer manager: plain replacement, not the real library. It
// keeps the buffers that hold a GL id; none does while nothing is drawn.
package org.andengine.opengl.d;

import java.util.HashSet;
import java.util.Set;

public class e {
	private final Set<c> loaded = new HashSet<c>();

	/** A buffer got its GL id. */
	public synchronized void a(final c buffer) {
		this.loaded.add(buffer);
	}

	/** A buffer was disposed. */
	public synchronized void b(final c buffer) {
		this.loaded.remove(buffer);
	}
}
