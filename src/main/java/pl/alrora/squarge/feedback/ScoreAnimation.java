/*
 * Modifier that ScoreDisplay.animateScore starts to run scoreText's count up to the current score.
 * Its c override clears the animating flag and calls animateScore again, so points added in the
 * meantime start another run.
 */
package pl.alrora.squarge.feedback;

import org.andengine.c.c_2;

import pl.alrora.squarge.ui.dialog.RoundedFloatModifier;

class ScoreAnimation extends RoundedFloatModifier {
    final ScoreDisplay owner;

    ScoreAnimation(ScoreDisplay n, float duration, float start, float end, org.andengine.e.h.a.g easing) {
        super(duration, start, end, easing);
        owner = n;
    }

    @Override
    protected void c(Object obj) {
        onFinished((c_2) obj);
    }

    protected void onFinished(c_2 object) {
        owner.animating = false;
        owner.animateScore();
    }

}
