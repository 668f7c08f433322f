package pl.alrora.squarge.carousel;

import pl.alrora.squarge.feedback.GameSession;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.model.board.Square;

/**
 * Shifter for vertical drags. lineIndex holds the column being moved.
 */
public class ColumnShifter extends GridBoard implements TileShifter {

	public ColumnShifter(final SwipeInput input, final GameSession game,
			final int lineIndex) {
		super(input, game, lineIndex);
	}

	@Override
	public void applyShift(final float offset, final boolean animated) {
		for (int i = 0; i < grid.getLineCount(); i++) {

			if (!animated) {
				// Each square is placed at its row slot minus the offset. Row 2 with 100 px
				// squares, board offset 20 and offset 30 lands at 190.
				grid.getSquare(lineIndex, i).c(
						i * grid.getSquareSize() + grid.getOffset() - offset);
			} else {
				// The slide keeps x and moves y by -offset over 0.35 s times scale. When it ends,
				// the input lock is released.
				grid.getSquare(lineIndex, i).a(
						new ShiftEndModifier(this, 0.35f
								* GameState.getScale(), grid.getSquare(lineIndex, i).g(),
								grid.getSquare(lineIndex, i).g(), grid.getSquare(
										lineIndex, i).h(), grid.getSquare(
										lineIndex, i).h() - offset,
								org.andengine.e.h.a.f.a()));
			}

		}
	}

	@Override
	public void shiftBy(final float offset) {

		this.applyShift(offset, false);
	}

	@Override
	public void wrapShift(final float ratio) {
		// rotate the column by one square per step, direction given by the sign
		int start = 1, end = 0, next = 1;
		if (ratio < 0) {
			start = grid.getLineCount() - 1;
			next = -1;
		}

		// Runs once for each started unit of |ratio|, so 2.0 and 1.5 both rotate two steps.
		for (int j = 0; j < Math.abs(ratio); j++) {
			// Row 0 is saved because it gets overwritten. Moving up, row 1 lands on it. Moving
			// down, the last row wraps onto it.
			final Square tmp = grid.getSquare(lineIndex, 0);
			for (int i = start; ratio > 0 ? i < grid.getLineCount()
					: i > end; i += next) {
				grid.moveSquare(lineIndex, i, lineIndex, (i - next)
						% grid.getLineCount());
			}
			// The saved square fills the freed slot: the last row when moving up, row 1 when
			// moving down.
			grid.setSquare(tmp, lineIndex, (grid.getLineCount() - next)
					% grid.getLineCount());
		}

	}

}
