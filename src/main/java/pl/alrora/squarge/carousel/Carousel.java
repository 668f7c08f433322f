package pl.alrora.squarge.carousel;

import pl.alrora.squarge.feedback.GameSession;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.ui.tile.Tile;

public class Carousel extends GridBoard implements TileShifter {


    public Carousel(SwipeInput board, GameSession session, int index) {
        super(board, session, index);
    }

    @Override
    public void applyShift(float diff, boolean animated) {
        for (int i = 0; i < board.size(); i++) {
            if (!animated) {
                board.getTile(i, columnIndex).moveToX(board.getTileWidth() * i + board.getOffset() + diff);
            } else {
                board.getTile(i, columnIndex)
                        .registerEntityModifier(new SlideModifier(this, 0.35F * GameState.getScale(),
                                board.getTile(i, columnIndex).getX(),
                                board.getTile(i, columnIndex).getX() + diff,
                                board.getTile(i, columnIndex).getY(),
                                board.getTile(i, columnIndex).getY(),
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
        Tile replace;
        int swapSign, rightIndex;
        if (shift < 0) {
            swapSign = -1;
            rightIndex = 1;
        } else {
            swapSign = 1;
            rightIndex = board.size() - 1;
        }
        // A fractional shift still takes whole passes: 1.5 runs two passes. A shift of 0 runs
        // none.
        for (int i = 0; i < Math.abs(shift); i++) {
            replace = board.getTile(0, columnIndex);
            for (int j = rightIndex; shift > 0 ? j > 0 : j < board.size(); j -= swapSign) {
                board.copyTile(j, columnIndex, (j + swapSign) % board.size(), columnIndex);
            } //for
            // Adding size keeps the index non-negative for swapSign -1. With size 4, the saved
            // tile lands at 1 for a positive shift and at 3 for a negative one.
            board.placeTile(replace, (board.size() + swapSign) % board.size(), columnIndex);
        } //for
    } //wrapShift()
}
