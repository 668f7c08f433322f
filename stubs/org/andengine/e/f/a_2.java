// Stand-in for the 2D engine's runtime error: plain replacement, not the real library.
package org.andengine.e.f;

public class a_2 extends RuntimeException {
	public a_2(final String message) {
		super(message);
	}

	public a_2(final String message, final Throwable cause) {
		super(message, cause);
	}
}
