/*
 * Text item that shows an integer count. setCount stores the value, sets the text and checks the
 * threshold, which starts at 10. reset sets count to 0 and threshold to 10 but leaves the
 * displayed text as it was.
 */
package pl.alrora.squarge.ui.dialog;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.feedback.GameState;

public class CounterText extends b_2 {

    private int count;
    private int threshold = 10;

    public CounterText(float pX, float pY, org.andengine.opengl.a.e pFont, CharSequence pText, org.andengine.opengl.d.e pBufferManager) {
        super(pX, pY, pFont, pText, pBufferManager);
    }

    public void setCount(int newCount) {
        this.count = newCount;
        this.a(String.valueOf(newCount));
        updateThreshold(newCount);
    }

    public int getCount() {
        return this.count;
    }

    // Re-aligns the text to the right edge once the value gains a digit.
    public void updateThreshold(int currentTime) {
        // The threshold moves up only one power of ten per call. setCount(250) on a fresh counter
        // leaves the threshold at 100, and a later call with 100 or more raises it to 1000.
        if(currentTime >= this.threshold) {
            this.threshold *= 10;
            this.b(GameState.getScreenWidth() * 0.95f - this.x());
        }
    }

    public void reset() {
        this.count = 0;
        this.threshold = 10;
    }

}
