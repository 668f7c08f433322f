package pl.alrora.squarge.carousel;

/**
 * Moves one board line during a drag. removeMatches reports whether the layout now holds a match, and
 * finish settles the board.
 */
public interface TileShifter {

	void shiftBy(float offset);

	void applyShift(float offset, boolean animated);

	void wrapShift(float offset);

	boolean removeMatches();

	void finish();

}
