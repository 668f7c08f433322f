/*
 * HUD panel whose children are the session's score root, board layout and time bar root, attached
 * in that order in the constructor.
 */
package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

import pl.alrora.squarge.base.Panel;
import pl.alrora.squarge.feedback.GameSession;

public class GameHud extends Panel {

    public GameHud(GameSession session) {
        attachChildren(new c_2[]{
                session.getScore().getRoot(),
                session.getBoard().getLayout(),
                session.getTimeBar().getRoot()});
    }
}
