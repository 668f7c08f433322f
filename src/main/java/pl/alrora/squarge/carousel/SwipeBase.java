/*
 * Drag state shared by swipe handlers, holding the start point, offset, angle, direction and
 * dragging flag. resetState restores the constructor values; angle 361 lies outside the 0 to 360
 * range SwipeHandler computes.
 */
package pl.alrora.squarge.carousel;

public abstract class SwipeBase {

	protected float startX, startY;
	protected float dragOffset;
	protected double angle;
	protected boolean dragging;
	protected String direction;

	public SwipeBase() {
		this.startX = 0;
		this.startY = 0;
		this.dragOffset = 0;
		this.angle = 361;
		this.dragging = false;
		this.direction = null;
	}

	public void setStart(final float x, final float y) {
		this.startX = x;
		this.startY = y;
	}

	public boolean isDragging() {
		return this.dragging;
	}

	protected void resetState() {
		this.startY = 0;
		this.startX = 0;
		this.angle = 361;
		this.direction = null;
		this.dragOffset = 0;
		this.dragging = false;
	}

	/**
	 * A start counts as set only when both coordinates are non-zero, the same values resetState
	 * writes.
	 */
	public boolean hasStart() {
		return this.startX != 0 && this.startY != 0;
	}
}
