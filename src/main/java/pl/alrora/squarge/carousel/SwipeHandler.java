/*
 * Turns touches into line drags. onTouchMove starts a drag once the finger has moved a third of a
 * square from the start point, and updateDirection fixes the axis, picks the line under the start
 * point, creates ColumnShifter or Carousel and shifts it live. onTouchUp snaps the offset, moves
 * and wraps the line, then either slides it back when nothing matched or lets finish settle the
 * board. resetState runs after every release, clearing the shifter and line so the next drag picks
 * afresh.
 */
package pl.alrora.squarge.carousel;

import pl.alrora.squarge.feedback.GameSession;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.model.board.Square;

public class SwipeHandler extends SwipeBase implements SwipeInput {

	private final GameSession game;
	private TileShifter shifter;
	private int swipeCount = 0,failCount=0;
	private int lineIndex = -1;

	public SwipeHandler(final GameSession session) {
		super();
		this.game = session;
	}

	@Override
	public void onTouchMove(final float x, final float y) {

		final float delta = (float) Math.sqrt(Math.pow((x - startX), 2)
				+ Math.pow((startY - y), 2));
		// Once dragging is set, every later move is followed even below the threshold; with
		// 90-pixel squares the threshold is 30.
		if (delta > game.getBoard().getSquareSize() / 3|| this.isDragging()) {
			this.dragging = true;
			// Screen y grows downward, so startY - y makes upward moves positive; negative results
			// are moved into 0..360, e.g. -30 becomes 180 - 30 + 180 = 330.
			this.angle = (Math.atan2(startY - y, x - startX) * 180 / Math.PI);
			if (this.angle < 0) {
				this.angle = 180 - Math.abs(this.angle) + 180;
			}
			this.updateDirection(x, y);
		}
	}

	@Override
	public void onTouchUp(final float x, final float y) {
		if (this.dragging && GameState.isRoundInPlay()) {
			final float shift = game.getBoard().snapOffset(dragOffset);

			this.shifter.shiftBy(shift);
			// The wrap step count is the snapped shift in squares, e.g. shift 180 with 90-pixel
			// squares rotates two places.
			this.shifter.wrapShift(shift / game.getBoard().getSquareSize());
			final boolean matched = this.shifter.removeMatches();
			// The lock is released later by ShiftEndModifier after the slide back, or by
			// ResolveCallback once no matches remain.
			GameState.setInputLocked(true);
			if (!matched) {
				// nothing matched: slide the line back
				this.failCount++;
				// The grid already holds the rotated order, so the animated slide back is paired
				// with an opposite wrap that restores it.
				this.shifter.applyShift(-shift, true);
				this.shifter.wrapShift(-shift / game.getBoard().getSquareSize());

			} else {
				this.shifter.finish();
			}
			// Every committed swipe is counted, failed or not; failCount counts only the failed
			// ones.
			swipeCount++;
			this.resetState();
		} else {
			this.resetState();
		}
	}

	@Override
	protected void resetState() {
		super.resetState();
		this.lineIndex = -1;
		this.shifter = null;
		// Called on every release, including taps that never became a drag.
		game.getBoard().onSwipeEnd();
	}

	private void updateDirection(final float x, final float y) {
		// The axis is chosen once per drag: after "vertical" or "horizontal" is stored it stays
		// until resetState, so a curving finger keeps moving the same line.
		if (this.direction != "vertical"
				&& this.direction != "horizontal") {
			this.direction = Square.directionForAngle(this.angle);
		}

		if (this.direction == "vertical") {
			if (this.lineIndex == -1) {
				// A vertical drag takes its column from the start x and a horizontal drag its row
				// from the start y.
				this.lineIndex = game.getBoard().getLineAt(startX);
			}
			// Upward drags give a positive offset here and rightward drags a positive offset in
			// the horizontal case.
			this.dragOffset = this.startY - y;
			if (this.shifter == null) {
				this.shifter = new ColumnShifter(this, game, lineIndex);

			}
		} else if (this.direction == "horizontal") {
			if (this.lineIndex == -1) {
				this.lineIndex = game.getBoard().getLineAt(startY);
			}
			this.dragOffset = x - this.startX;
			if (this.shifter == null) {
				this.shifter = new Carousel(this, game, lineIndex);

			}
		}
		if (this.shifter != null) {
			this.shifter.shiftBy(this.dragOffset);

		}

	}

	@Override
	public int getSwipeCount() {
		return this.swipeCount;
	}

	@Override
	public int getFailCount() {
		return this.failCount;
	}

	@Override
	public void resetCounts() {
		this.swipeCount = 0;
		this.failCount = 0;
	}
}
