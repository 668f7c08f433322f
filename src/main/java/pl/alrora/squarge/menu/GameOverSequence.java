/*
 * Rotation modifier that finishes the game-over entry. Its c callback calls showAd, fills and
 * shows the panel through updateScores and show, and passes false to a and b on the score root.
 * Only then does it set the screen to GAMEOVER, which lets the again and back buttons be selected.
 */
package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

class GameOverSequence extends org.andengine.c.a.n {

    final GameOverScene owner;

    GameOverSequence(GameOverScene owner, float duration, float fromRotation, float toRotation, org.andengine.e.h.a.g easing) {
        super(duration, fromRotation, toRotation, easing);
        this.owner = owner;
    }

    @Override
    protected void c(Object pItem) {
        onGameOverEnd((c_2) pItem);
    }

    protected void onGameOverEnd(c_2 item) {
        owner.activity.showAd();
        owner.updateScores();
        owner.show();
        owner.game.getSession().getScore()
                .getRoot().a(false);
        owner.game.getSession().getScore()
                .getRoot().b(false);
        GameState.setScreen(Screen.GAMEOVER);
    }
}
