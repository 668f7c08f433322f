/*
 * Finds, removes and refills matching squares after a line move, for ColumnShifter and the
 * horizontal shifter that extend it. removeMatches scans every square that is not removed, records
 * runs in the shared marked grid through markRange, and removeMarked then flags and animates those
 * squares and clears the grid. finish moves surviving squares down within each first-index line
 * and starts a timer that runs RefillCallback, which calls refillBoard. refillBoard respawns the
 * removed squares and schedules ResolveCallback, which calls removeMatches again and repeats
 * finish until no match is left.
 */
package pl.alrora.squarge.carousel;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.q;
import pl.alrora.squarge.feedback.ColorPalette;
import pl.alrora.squarge.feedback.GameSession;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.model.board.Square;
import pl.alrora.squarge.model.board.SquareBoard;

public abstract class GridBoard {

	public GridBoard(final SwipeInput input, final GameSession game, final int line) {
		super();
		this.marked = new boolean[6][6];
		this.input = input;
		this.game = game;
		this.grid = game.getBoard();
		this.lineIndex = line;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				this.marked[i][j] = false;
			}
		}
	}

	/**
	 * Wraps indices modulo the line count, so runs may start below zero or end past the edge. A
	 * run as long as the line is widened to the whole line, e.g. with 6 lines x = -2 and toX = 4
	 * becomes 0..5; otherwise -1 lands on 5 (-1 % 6 is -1, plus 6).
	 */
	protected void markRange(int x, int y, int toX, int toY) {

		// a match spanning the whole board marks the full line
		if (toX - x >= grid.getLineCount()
				|| toY - y >= grid.getLineCount()) {
			if (x == toX) {
				toY = grid.getLineCount() - 1;
				y = 0;
			} else {
				toX = grid.getLineCount() - 1;
				x = 0;
			}
		}

		for (int i = x; i <= toX; i += 1) {
			for (int j = y; j <= toY; j += 1) {
				final int wrappedX = (i % grid.getLineCount());
				final int wrappedY = (j % grid.getLineCount());
				final int normalizedX = wrappedX < 0 ? wrappedX
						+ grid.getLineCount() : wrappedX;
				final int normalizedY = wrappedY < 0 ? wrappedY
						+ grid.getLineCount() : wrappedY;
				this.marked[normalizedX][normalizedY] = true;
			}
		}
	}

	/**
	 * Counts and flags every marked cell, gives each two timed modifiers scaled by
	 * GameState.getScale(), and resets every cell of marked so the next scan starts empty.
	 */
	protected int removeMarked() {

		int removed = 0;

		final float centerX = grid.getBoardWidth() / 2;

		for (int i = 0; i < grid.getLineCount(); i++) {
			for (int j = 0; j < grid.getLineCount(); j++) {
				if (this.marked[i][j]) {
					grid.getSquare(i, j)
							.setRemoved(true);
					grid.getSquare(i, j).a(
							new org.andengine.c.a.g(0.5f
									* GameState.getScale(),
									org.andengine.e.h.a.d.a()));
					grid.getSquare(i, j)
							.a(
									new o(
											0.4f
													* GameState.getScale(),
											1,
											0.2f,
											centerX,
											centerX,
											org.andengine.e.h.a.d.a()));
					removed += 1;
				}
				this.marked[i][j] = false;
			}
		}
		return removed;
	}

	public void finish() {
		// drop the remaining squares into the gaps of each column
		for (int i = 0; i < grid.getLineCount(); i++) {
			int fall = 0;
			// Walks from the last index up while fall counts removed squares already passed. With
			// removed squares at 5 and 4, the square at 3 falls 2 and swaps with slot 5, so
			// removed squares collect at the low indices that refillBoard fills.
			for (int j = grid.getLineCount() - 1; j >= 0; j--) {
				if (!grid.getSquare(i, j).isRemoved()) {
					if (fall > 0) {

						this.animateFall(grid.getSquare(i, j), fall);
						grid.swapSquares(grid.getSquare(i, j), grid.getSquare(i, j
								+ fall));
					}
				} else {
					fall++;
				}
			}

		}

		// After 0.6 times the scale, a timer on square (0, 0) runs RefillCallback, giving the
		// falls time to play out.
		grid.getSquare(0, 0).a(
				new org.andengine.b.b.b.b(GameState.getScale() * 0.6f,
						new RefillCallback(this)));

	}

	private void animateFall(final Square sq, final int fall) {
		final float startY = sq.h();
		// The second modifier runs from the value h() returned to that value plus fall times the
		// square size, e.g. fall 2 with size 50 adds 100, after a 0.4-times-scale delay.
		final q chain = new q(new org.andengine.c.a.c(
				GameState.getScale() * 0.4f), new l(
				GameState.getScale() * 0.3f, startY, startY
						+ fall * grid.getSquareSize(), org.andengine.e.h.a.e.a()));

		sq.a(chain);
	}

	final void refillBoard() {

		// respawn removed squares above the board and slide them into place
		int maxRefills = 0;
		for (int col = 0; col < grid.getLineCount(); col++) {
			int refills = 0;
			for (int ln = grid.getLineCount() - 1; ln >= 0; ln--) {
				if (grid.getSquare(col, ln).isRemoved()) {
					refills++;
					grid.getSquare(col, ln).a(col
							* grid.getSquareSize() + grid.getOffset(),
							grid.getOffset());
					this.recolorUnlikeLeftNeighbor(col, ln);

					grid.getSquare(col, ln).a_(1.0f, 0);
					grid.getSquare(col, ln).f(1.0f);
					grid.getSquare(col, ln).setRemoved(false);

					// The delay grows by 0.2 times the scale for each refill already made in this
					// column, so 3 refills start at 0, 0.2 and 0.4 and arrive one after another.
					final q chain = new q(new org.andengine.c.a.c(
							GameState.getScale() * 0.2f * (refills
									- 1)), new o(
							GameState.getScale() * 0.2f, 1.0f, 1.0f,
							0, 1, 0, 0), new l(
							GameState.getScale() * 0.2f,
							grid.getOffset(),
							ln * grid.getSquareSize() + grid.getOffset(),
							org.andengine.e.h.a.a_2.a()));
					grid.getSquare(col, ln).a(chain);
				}

			}
			if (refills > maxRefills) {
				maxRefills = refills;
			}
		}
		// The wait covers the longest column's stagger, e.g. 3 refills at scale 1 gives 0.6 s; the
		// 0.01 floor keeps the delay above zero when nothing was refilled.
		final float totalDelay = Math.max(
				GameState.getScale() * 0.2f * maxRefills, 0.01f);
		grid.getSquare(0, 0).a(
				new org.andengine.b.b.b.b(totalDelay, new ResolveCallback(this)));

	}

	/**
	 * Excludes the j() value of the square at col - 1 on the same line; column 0 passes null in
	 * that slot. A null pick leaves the square's existing colour.
	 */
	private void recolorUnlikeLeftNeighbor(final int col, final int ln) {
		final org.andengine.e.d.a_2 color = ColorPalette
				.pickRandomColorExcept(new org.andengine.e.d.a_2[] {
						col > 0 ? grid.getSquare(col - 1, ln)
								.j() : null
				});

		if (color != null) {
			grid.getSquare(col, ln).a(color);
		}
	}

	public boolean removeMatches() {
		boolean foundRange = false;

		for (int i = 0; i < grid.getLineCount(); i++) {
			for (int j = 0; j < grid.getLineCount(); j++) {
				if (grid.getSquare(i, j).isRemoved()) {
					continue;
				}
				int left = grid.countMatching(grid.getSquare(i, j), -1, false);
				int right = grid.countMatching(grid.getSquare(i, j), 1, false);

				// left + right of at least 2 marks left + right + 1 cells, so a run is never
				// shorter than three.
				if (left + right >= 2) {
					foundRange = true;
					this.markRange(i - left, j, i + right, j);
				}
				left = grid.countMatching(grid.getSquare(i, j), -1, true);
				right = grid.countMatching(grid.getSquare(i, j), 1, true);

				if (left + right >= 2) {
					foundRange = true;
					this.markRange(i, j - left, i, j + right);
				}
			}
		}

		final int removed = this.removeMarked();

		// Squares are still removed while the time bar is held, but the session is told of the
		// move and points only when it is running.
		if (removed > 0 && !game.getTimeBar().isTimerHeld()) {
			game.onMove(removed);
			game.onPointsAdded(removed);
		}

		return foundRange;
	}

	protected final SwipeInput input;
	protected final SquareBoard grid;
	protected int lineIndex;
	protected final GameSession game;
	/**
	 * Indexed [first][second] like getSquare; its fixed size of 6 keeps markRange in bounds only
	 * while getLineCount() is at most 6.
	 */
	protected final boolean[][] marked;
}
