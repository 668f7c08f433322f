/*
 * Fills the grid with new squares at their pixel slots, gives each a palette colour and passes it
 * to b, then lets breakRuns recolour until no line of three remains.
 */
package pl.alrora.squarge.ui.board;

import pl.alrora.squarge.feedback.ColorPalette;
import pl.alrora.squarge.feedback.GameSession;
import pl.alrora.squarge.model.board.Square;

/**
 * The board built of rectangles, one per square.
 */
public class BlockBoard extends Board {

	private final org.andengine.opengl.d.e vbom;

	public BlockBoard(final GameSession session, final org.andengine.opengl.d.e vbom) {
		super(session);
		this.vbom = vbom;
	}

	@Override
	public void populate() {
		for (int x = 0; x < getLineCount(); x++) {
			for (int y = 0; y < getLineCount(); y++) {
				squares[x][y] = new Square(x * squareSize + offset, y * squareSize + offset,
						squareSize, vbom);
				squares[x][y].a(ColorPalette.pickRandomColorExcept());
				b(squares[x][y]);
			}
		}
		breakRuns();
	}
}
