/*
 * Shifts the squares of the one grid line picked by lineIndex and rotates them between columns.
 * applyShift moves every square in that line by diff, either at once or through one SlideModifier
 * per square. shiftBy is its unanimated form, and wrapShift changes which square holds which
 * column.
 */
package pl.alrora.squarge.carousel;

import pl.alrora.squarge.feedback.GameSession;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.model.board.Square;

public class Carousel extends GridBoard implements TileShifter {


    public Carousel(SwipeInput board, GameSession session, int index) {
        super(board, session, index);
    }

    @Override
    public void applyShift(float diff, boolean animated) {
        for (int i = 0; i < grid.getLineCount(); i++) {
            if (!animated) {
                // The value is the column slot plus diff. With square size 100, offset 20 and diff
                // 15, column 2 gets 235.
                grid.getSquare(i, lineIndex).b(grid.getSquareSize() * i + grid.getOffset() + diff);
            } else {
                // Each square gets its own modifier from g() to g() + diff, with h() as both Y
                // values. Each modifier's callback clears the input lock.
                grid.getSquare(i, lineIndex)
                        .a(new SlideModifier(this, 0.35F * GameState.getScale(),
                                grid.getSquare(i, lineIndex).g(),
                                grid.getSquare(i, lineIndex).g() + diff,
                                grid.getSquare(i, lineIndex).h(),
                                grid.getSquare(i, lineIndex).h(),
                                org.andengine.e.h.a.f.a()));
            }
        }
    }

    @Override
    public void shiftBy(float diff) {
        applyShift(diff, false);
    }

    // Rotates the tiles by |shift| places, in the direction of shift's sign.
    @Override
    public void wrapShift(float shift) {
        Square replace;
        int swapSign, rightIndex;
        if (shift < 0) {
            swapSign = -1;
            rightIndex = 1;
        } else {
            swapSign = 1;
            rightIndex = grid.getLineCount() - 1;
        }
        for (int i = 0; i < Math.abs(shift); i++) {
            replace = grid.getSquare(0, lineIndex);
            for (int j = rightIndex; shift > 0 ? j > 0 : j < grid.getLineCount(); j -= swapSign) {
                grid.moveSquare(j, lineIndex, (j + swapSign) % grid.getLineCount(), lineIndex);
            } //for
            // For a line of 4 and shift 1, squares move 3→0, 2→3 and 1→2, and the saved column-0
            // square lands in column 1. For shift -1 they move 1→0, 2→1 and 3→2, and it lands in
            // column 3.
            grid.setSquare(replace, (grid.getLineCount() + swapSign) % grid.getLineCount(), lineIndex);
        } //for
    } //wrapShift()
}
