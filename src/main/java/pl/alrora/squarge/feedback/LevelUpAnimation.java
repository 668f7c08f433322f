/*
 * Modifier that ScoreDisplay.levelUp starts on levelText with duration 0.2 and values 1 to 0. Its
 * c override writes the owner's new level into levelText, offsets the text against 0.97 of the
 * display width and starts a fresh p(0.2, 0, 1) on it.
 */
package pl.alrora.squarge.feedback;

import org.andengine.c.a.p;
import org.andengine.c.c_2;

class LevelUpAnimation extends p
{
    final ScoreDisplay owner;

    LevelUpAnimation(ScoreDisplay n, float duration, float start, float end)
    {
        super(duration, start, end);
        owner = n;
    }

    @Override
    protected void c(Object obj)
    {
        updateLevelText((c_2) obj);
    }

    protected void updateLevelText(c_2 shape)
    {
        owner.levelText.a(String.valueOf(owner.level));
        owner.levelText.b(owner.getRoot().getWidth() * 0.97F - owner.levelText.x());
        owner.levelText.a(new p(0.2F, 0, 1));
    }

}
