package pl.alrora.squarge.carousel;

import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;

class SlideModifier extends org.andengine.c.a.j {

    final Carousel owner;

    SlideModifier(Carousel owner, float duration, float fromX, float toX, float fromY, float toY, org.andengine.e.h.a.g easing) {
        super(duration, fromX, toX, fromY, toY, easing);
        this.owner = owner;
    }

    @Override
    public void c(Object pItem) {
        onSlideEnd((c_2) pItem);
    }

    /**
     * Releases the input lock set when the swipe was committed. An animated shift registers
     * one of these per tile, so each of them clears it again.
     */
    public void onSlideEnd(c_2 item) {
        GameState.setInputLocked(false);
    }
}
