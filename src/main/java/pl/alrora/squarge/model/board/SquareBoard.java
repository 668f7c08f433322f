/*
 * Grid model with helpers for pixel geometry, run counting across wrapped lines, and rearranging
 * squares in the array. The animating flag marks the board busy: onSwipeEnd raises it when any
 * square is removed, and setAnimating(false) is where every square is placed back at the pixel
 * slot of its array index.
 */
package pl.alrora.squarge.model.board;

/**
 * The grid of squares, read as [x][y]: x runs along a row, y down a column. A square's slot lies at
 * x * size + offset, y * size + offset inside the board. Moving, setting and swapping change only
 * the grid, so a square stays where its slide put it until the board settles.
 */
public abstract class SquareBoard extends org.andengine.c.a_2 {

	/**
	 * Allocated lines by lines and left null until a subclass fills it. countMatching and
	 * setAnimating need every slot non-null.
	 */
	protected final Square[][] squares;
	protected final float squareSize, offset;
	protected boolean animating = false;

	protected SquareBoard(final int lines, final float squareSize, final float offset) {
		this.squares = new Square[lines][lines];
		this.squareSize = squareSize;
		this.offset = offset;
	}

	public int getLineCount() {
		return squares.length;
	}

	public Square getSquare(final int x, final int y) {
		return squares[x][y];
	}

	public float getSquareSize() {
		return squareSize;
	}

	public float getOffset() {
		return offset;
	}

	public float getBoardWidth() {
		return getLineCount() * squareSize;
	}

	/**
	 * The row or column under a coordinate measured from the board's first square, kept on the
	 * board: with 100 px squares, 250 gives line 2.
	 */
	public int getLineAt(final float coordinate) {
		// A coordinate of -30 floors to -1 and clamps to 0; with 6 lines of 100 px squares, 900
		// clamps to 5.
		return Math.max(0, Math.min(getLineCount() - 1, (int) Math.floor(coordinate / squareSize)));
	}

	/**
	 * Rounds a drag to whole squares: with 100 px squares, 160 snaps to 200 and -40 to 0.
	 */
	public float snapOffset(final float dragOffset) {
		// Math.round rounds halves upward, so 150 snaps to 200 and -150 snaps to -100.
		return Math.round(dragOffset / squareSize) * squareSize;
	}

	/**
	 * Counts the squares of sq's colour that follow it in direction dir (1 or -1), along y or x.
	 * Lines wrap over the board's edge, and at most lines - 1 squares are counted, so a line of
	 * one colour counts 5 both ways. A removed square ends the count.
	 */
	public int countMatching(final Square sq, final int dir, final boolean alongY) {
		final int n = getLineCount();
		// The square is found by an identity scan, so a square that is not in the grid counts 0.
		for (int x = 0; x < n; x++) {
			for (int y = 0; y < n; y++) {
				if (squares[x][y] == sq) {
					int count = 0;
					for (int step = 1; step < n; step++) {
						// floorMod wraps negative indices: with n 6, y 0, dir -1 and step 1, the
						// next index is 5.
						final Square next = alongY ? squares[x][Math.floorMod(y + dir * step, n)]
								: squares[Math.floorMod(x + dir * step, n)][y];
						if (next.isRemoved() || !sameColor(sq, next)) {
							break;
						}
						count++;
					}
					return count;
				}
			}
		}
		return 0;
	}

	private static boolean sameColor(final Square a, final Square b) {
		return a.j().a() == b.j().a() && a.j().b() == b.j().b() && a.j().c() == b.j().c();
	}

	public void moveSquare(final int fromX, final int fromY, final int toX, final int toY) {
		// The source slot keeps its reference, so the same square sits in two slots until the
		// caller overwrites one.
		squares[toX][toY] = squares[fromX][fromY];
	}

	public void setSquare(final Square sq, final int x, final int y) {
		squares[x][y] = sq;
	}

	public void swapSquares(final Square a, final Square b) {
		for (int x = 0; x < getLineCount(); x++) {
			for (int y = 0; y < getLineCount(); y++) {
				if (squares[x][y] == a) {
					squares[x][y] = b;
				} else if (squares[x][y] == b) {
					squares[x][y] = a;
				}
			}
		}
	}

	public boolean isAnimating() {
		return animating;
	}

	/**
	 * Once the board settles, every square goes back to its slot.
	 */
	public void setAnimating(final boolean animating) {
		this.animating = animating;
		if (!animating) {
			for (int x = 0; x < getLineCount(); x++) {
				for (int y = 0; y < getLineCount(); y++) {
					squares[x][y].a(x * squareSize + offset, y * squareSize + offset);
				}
			}
		}
	}

	/**
	 * A swipe that removed squares leaves the board animating until its drops and refills settle.
	 */
	public void onSwipeEnd() {
		for (final Square[] line : squares) {
			for (final Square sq : line) {
				if (sq != null && sq.isRemoved()) {
					// This only raises the flag, never clears it, and null slots are skipped.
					animating = true;
				}
			}
		}
	}
}
