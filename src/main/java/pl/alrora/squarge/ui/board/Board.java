/*
 * Adds round behaviour to SquareBoard. The session supplies the margin used as offset, and a
 * SwipeHandler built from the session keeps the swipe and failure counts that the move getters
 * return. clear discards every square and resets those counts, and populate refills the grid.
 * shuffle and updateColors recolour squares in place without changing the grid.
 */
package pl.alrora.squarge.ui.board;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.c.c_2;

import pl.alrora.squarge.carousel.SwipeHandler;
import pl.alrora.squarge.carousel.SwipeInput;
import pl.alrora.squarge.feedback.ColorPalette;
import pl.alrora.squarge.feedback.GameSession;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.model.board.Square;
import pl.alrora.squarge.model.board.SquareBoard;

/**
 * The 6 by 6 board of one round, placed under the score and the time bar. Square size and offset
 * come from the screen width: a 725 px screen gives 120 px squares and a 2.5 px offset. Its swipe
 * input counts the round's moves.
 */
public abstract class Board extends SquareBoard {

	protected final GameSession session;
	private final SwipeInput input;

	protected Board(final GameSession session) {
		// On a 1080 px screen this gives 180 px squares. The cast drops any fraction, so the six
		// squares can fall short of the width by less than 6 px.
		super(6, (int) (GameState.getScreenWidth() / 6), session.getMargin());
		this.session = session;
		this.input = new SwipeHandler(session);
		a(0, GameState.getScreenHeight() - GameState.getScreenWidth());
	}

	/**
	 * Fills the grid with new squares of palette colours, no three of one colour in a line.
	 */
	public abstract void populate();

	public void clear() {
		for (int x = 0; x < getLineCount(); x++) {
			for (int y = 0; y < getLineCount(); y++) {
				if (squares[x][y] != null) {
					squares[x][y].k();
					squares[x][y] = null;
				}
			}
		}
		// clear leaves every slot null, so populate must run before shuffle, updateColors or
		// breakRuns, all of which read every slot.
		animating = false;
		input.resetCounts();
	}

	/**
	 * Deals the same colours out again in a new order.
	 */
	public void shuffle() {
		final List<org.andengine.e.d.a_2> colors = new ArrayList<org.andengine.e.d.a_2>();
		for (final Square[] line : squares) {
			for (final Square sq : line) {
				colors.add(sq.j());
			}
		}
		// Shuffling the list of existing colour objects keeps the count of each colour; breakRuns
		// afterwards may still change some of them.
		Collections.shuffle(colors);
		for (final Square[] line : squares) {
			for (final Square sq : line) {
				// remove(0) hands out colours in shuffled order. This walk matches the collecting
				// walk, so every square receives exactly one.
				sq.a(colors.remove(0));
			}
		}
		breakRuns();
	}

	/**
	 * Recolours every square with the colour at the same index of the palette now chosen. Alpha is
	 * kept, so squares fading out stay faded.
	 */
	public void updateColors() {
		for (final Square[] line : squares) {
			for (final Square sq : line) {
				final org.andengine.e.d.a_2 color = ColorPalette.getMatchingColor(
						new org.andengine.e.d.a_2(sq.j().a(), sq.j().b(), sq.j().c()));
				sq.a(color.a(), color.b(), color.c());
			}
		}
	}

	/**
	 * The round is over: the board hides and the game-over screen comes in.
	 */
	public void finish() {
		a(false);
		session.goToMenu();
	}

	/**
	 * Gives a square another colour as long as it stands in a line of three or more.
	 */
	protected void breakRuns() {
		boolean changed = true;
		// Passes repeat until one changes nothing, since a new colour can form a fresh run
		// elsewhere.
		while (changed) {
			changed = false;
			for (final Square[] line : squares) {
				for (final Square sq : line) {
					// Two or more same-coloured neighbours along one axis, counted in both
					// directions, mean a run of at least three through this square.
					if (countMatching(sq, -1, false) + countMatching(sq, 1, false) >= 2
							|| countMatching(sq, -1, true) + countMatching(sq, 1, true) >= 2) {
						sq.a(ColorPalette.pickRandomColorExcept(sq.j()));
						changed = true;
					}
				}
			}
		}
	}

	public c_2 getLayout() {
		return this;
	}

	public SwipeInput getInput() {
		return input;
	}

	public int getMovesCount() {
		return input.getSwipeCount();
	}

	public int getFailedMovesCount() {
		return input.getFailCount();
	}
}
