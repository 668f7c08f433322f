// Stand-in for the 2D engine's buffer helpers: plain replacement, not the real library.
package org.andengine.opengl.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferUtils {
	/** A direct buffer of the given number of bytes. */
	public static ByteBuffer a(final int capacity) {
		return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
	}

	/** Writes length floats of source into the buffer from the given float offset. */
	public static void a(final ByteBuffer buffer, final float[] source, final int length, final int offset) {
		((java.nio.Buffer) buffer).position(0);
		buffer.asFloatBuffer().put(source, offset, length);
		((java.nio.Buffer) buffer).limit(length * 4);
	}

	/** Releases the buffer; a direct buffer's memory goes with the garbage collector. */
	public static void a(final ByteBuffer buffer) {
	}
}
