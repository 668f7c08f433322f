// Stand-in for the 2D engine's font type: plain replacement, not the real library.
package org.andengine.opengl.a;

public interface e {
	/** The width of the text in this font. */
	float measureText(CharSequence text);

	/** The height of one line. */
	float getLineHeight();
}
