package pl.alrora.squarge;

import org.andengine.c.a.c;
import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;

/**
 * Fires pInterval seconds after resume, clears the input lock, then runs the base handling.
 */
class GameResumeHandler extends c {

    final GameActivity activity;

    GameResumeHandler(GameActivity activity, float pInterval) {
        super(pInterval);
        this.activity = activity;
    }

    @Override
    protected void c(Object pTag) {
        onTimerFired((c_2) pTag);
    }

    protected void onTimerFired(c_2 pTimerHandler) {
        GameState.setInputLocked(false);
        super.c(pTimerHandler);
    }
}
