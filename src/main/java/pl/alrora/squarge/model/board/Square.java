/*
 * A board cell with equal sides built from one size value, holding a removed flag that the board
 * logic reads, plus a static helper that classifies drag angles.
 */
package pl.alrora.squarge.model.board;

/**
 * One coloured square of the board. A match marks it removed with setRemoved(true) until the refill brings
 * it back with setRemoved(false); isRemoved() tells whether it is marked.
 */
public class Square extends org.andengine.c.b.a_2 {

	private boolean removed = false;

	public Square(final float x, final float y, final float size,
			final org.andengine.opengl.d.e vbom) {
		super(x, y, size, size, vbom);
	}

	public void setRemoved(final boolean removed) {
		this.removed = removed;
	}

	public boolean isRemoved() {
		return this.removed;
	}

	/**
	 * Angles in degrees, 0 pointing right and 90 up. A drag within 45 degrees of the x axis is
	 * horizontal, any other is vertical.
	 */
	public static String directionForAngle(final double angle) {
		// The boundaries count as vertical: exactly 45, 135, 225 or 315 returns vertical, while 0
		// and 180 return horizontal. For example, 200 is horizontal and 100 is vertical.
		return angle < 45 || angle > 315 || (angle > 135 && angle < 225) ? "horizontal"
				: "vertical";
	}
}
