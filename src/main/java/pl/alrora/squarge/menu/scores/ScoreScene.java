/*
 * Base page of the score pager: a screen-sized rectangle at 0,0 that owns the two fonts its
 * subclasses draw with and a header text they assign. The host asks each page for its header and
 * its touch areas.
 */
package pl.alrora.squarge.menu.scores;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.base.AttachableRectangle;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.ui.dialog.Fonts;

/**
 * One full-screen page of the highscores pager. Subclasses write their rows in font and their
 * header, messageText, in titleFont.
 */
public class ScoreScene extends AttachableRectangle {
    protected final org.andengine.opengl.d.e vertexBufferManager;
    protected final org.andengine.opengl.a.a_2 font;
    protected final org.andengine.opengl.a.a_2 titleFont;
    /**
     * Null until a subclass assigns it, so getHeader returns null for a page that never does.
     */
    protected b_2 messageText;

    public ScoreScene(org.andengine.opengl.d.e vertexBufferManager) {
        super(0, 0, GameState.getScreenWidth(), GameState.getScreenHeight(), vertexBufferManager);
        this.vertexBufferManager = vertexBufferManager;
        // Rows are 5.5% of the screen height, so their text is a little smaller.
        font = Fonts.createFont("RobotoCondensed", GameState.getScreenHeight() * 0.04f, 16);
        titleFont = Fonts.createFont("RobotoBlack", GameState.getScreenHeight() * 0.06f, 16);
    }

    public b_2 getHeader() {
        return messageText;
    }

    /**
     * The areas that the host scene registers for touches; a page has none unless it overrides this.
     */
    public org.andengine.c.c.d[] getTouchAreas() {
        return new org.andengine.c.c.d[0];
    }
}
