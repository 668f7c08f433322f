// Stand-in for the 2D engine's text: plain replacement, not the real library. It is a rectangle
// as wide and as high as its font measures its string.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.b.a_2 {
	private final org.andengine.opengl.a.e font;
	private CharSequence text;

	public b_2(final float x, final float y, final org.andengine.opengl.a.e font, final CharSequence text, final org.andengine.opengl.d.e bufferManager) {
		super(x, y, 0, 0, bufferManager);
		this.font = font;
		this.a(text);
	}

	public void a(final CharSequence text) {
		// The characters are copied, so a later change to the caller's text leaves this one alone.
		this.text = text.toString();
		// Unlike AndEngine, no character cap is checked; newlines add no height.
		this.resize(this.font.measureText(text), this.font.getLineHeight());
	}

	public CharSequence D() {
		return this.text;
	}
}
