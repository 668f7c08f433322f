/*
 * Panel whose b(x, y) reports whether a point lies strictly inside the box, using g() and h() as
 * its corner and its stored width and height; a(event, x, y) always returns false.
 */
package pl.alrora.squarge.base;

public class TouchArea extends Panel implements org.andengine.c.c.d {

	public TouchArea(float width, float height) {
		super(width, height);
	}

	@Override
	public boolean b(float x, float y) {
		// Edges are excluded: with g() = 10 and width 100, x must lie in the open range 10 to 110,
		// so x = 10 returns false.
		return x > g() && x < g() + this.getWidth() && y > h() && y < h() + this.getHeight();
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float x, float y) {
		return false;
	}
}
