/*
 * Feeds touches on the board into its SwipeInput, but lets a gesture begin only while a round is
 * played on the game screen with the board still and input unlocked.
 */
package pl.alrora.squarge.ui.board;

import pl.alrora.squarge.base.TouchArea;
import pl.alrora.squarge.carousel.SwipeInput;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

/**
 * Touch area over the board's squares, at the board's first square. Touch points arrive measured
 * from there. While a round runs and the board is still, a press starts a swipe, and the moves and
 * the release that follow it feed the swipe.
 */
public class BoardPanel extends TouchArea {

	private final Board board;

	public BoardPanel(final Board board) {
		// Both sides use the board width, so the touch area is square.
		super(board.getBoardWidth(), board.getBoardWidth());
		this.board = board;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 event, final float x, final float y) {
		final SwipeInput input = board.getInput();
		if (event.f()) {
			if (GameState.getScreen() != Screen.GAME || !GameState.isRoundInPlay()
					|| GameState.isInputLocked() || board.isAnimating()) {
				return false;
			}
			input.setStart(x, y);
		} else if (!input.hasStart()) {
			return false;
		} else if (event.h()) {
			input.onTouchMove(x, y);
		} else if (event.g()) {
			input.onTouchUp(x, y);
		}
		return true;
	}
}
