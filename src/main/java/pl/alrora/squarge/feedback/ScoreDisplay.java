/*
 * Keeps a round's score, level and records, and draws them with three texts plus a bar hung on the
 * time bar. addPoints computes a match award and scales it by level. When the score passes
 * nextTarget it calls GameSession.levelUp, which calls levelUp here. It then moves the bar to the
 * share of the level covered and starts a counting animation. ScoreAnimation and LevelUpAnimation
 * work on the package-visible fields animating, level and levelText.
 */
package pl.alrora.squarge.feedback;

import org.andengine.c.c_2;
import org.andengine.c.f.b_2;

import pl.alrora.squarge.base.SizedHolder;
import pl.alrora.squarge.ui.dialog.CounterText;
import pl.alrora.squarge.ui.dialog.Fonts;

public class ScoreDisplay extends SizedHolder {

    /**
     * Example: 720 × 1280 gives 0.5625 × 1.5 = 0.84375; it is read once at construction, so
     * GameState's size must already be set.
     */
    private final float sizeFactor = GameState.getScreenWidth() / GameState.getScreenHeight() * 1.5f;

    private final long initialTarget = 397;
    private double nextTarget = 100;
    private double previousTarget = 0;

    private long score = 0;
    /**
     * addPoints and resetScore always set this to score + 397, which is the sum GameOverCheckTask
     * compares against.
     */
    private long scoreTarget = initialTarget;
    int level = 1;
    boolean animating = false;
    private long largestMatch = 0;
    private long highestPoints = 0;
    private long scoreAtThousand = 0;

    private final GameSession session;
    private final org.andengine.opengl.a.a_2 scoreFont;
    private final CounterText scoreText;
    private final org.andengine.opengl.a.a_2 labelFont;
    private final b_2 labelText;
    private final org.andengine.opengl.a.a_2 levelFont;
    final b_2 levelText;
    private final org.andengine.c.b.a_2 progressBar;

    public ScoreDisplay(String caption, GameSession game, org.andengine.opengl.d.e m) {
        session = game;

        float labelY = (GameState.getScreenHeight() - GameState.getScreenWidth()) * 3.0f / 4.0f;
        setSize(GameState.getScreenWidth(), labelY);

        // Font sizes scale with the display height times sizeFactor: 0.5 for the score, 0.25 for
        // the label and 1.8 for the level.
        scoreFont = Fonts.createPreparedFont("RobotoBlack", getRoot().getHeight() * 0.5f * sizeFactor, new org.andengine.e.d.a_2(0.2f, 0.2f, 0.2f, 0.6f), 8);
        scoreText = new CounterText(0, 0, scoreFont, "00000000", m);
        labelFont = Fonts.createColoredFont("RobotoLight", getRoot().getHeight() * 0.25f * sizeFactor, new org.andengine.e.d.a_2(0.2f, 0.2f, 0.2f, 0.5f), 8);
        labelText = new b_2(0, 0, labelFont, caption, m);
        levelFont = Fonts.createPreparedFont("RobotoBlack", getRoot().getHeight() * 1.8f * sizeFactor, new org.andengine.e.d.a_2(0.2f, 0.2f, 0.2f, 0.2f), 3);
        levelText = new b_2(0, 0, levelFont, "000", m);

        layoutTexts();

        // Reads the time bar's root, so TimeBar must exist before this runs; the bar takes palette
        // entry 0, as updateColor does again later.
        progressBar = new org.andengine.c.b.a_2(0, 0, 1, session.getTimeBar().getRoot().getHeight() / 5.0f, m);
        progressBar.a(ColorPalette.getColor(0));
        session.getTimeBar().getRoot().b(progressBar);
        getRoot().attachChildren(new c_2[]{levelText, scoreText, labelText});
    }

    private void layoutTexts() {
        scoreText.a(String.valueOf(score));
        scoreText.c(getRoot().getHeight() * 1.05f - scoreText.y());

        labelText.b(getRoot().getWidth() * 0.95f - labelText.x());
        labelText.c(scoreText.h() * 1.2f - labelText.y());

        levelText.a(String.valueOf(level));
        levelText.c(labelText.h() - levelText.y() * 0.35f);
    }

    public void addPoints(int matches) {
        // score and target always stay a fixed offset apart
        if (score+initialTarget != scoreTarget)
            GameState.markTutorialShown();
        // The award for n matches is n − 1 + (n − 2)²: 3 gives 2 + 1 = 3, 5 gives 4 + 9 = 13, and
        // at level 2 those become 6 and 26.
        int points = matches - 1 + (int) Math.pow(matches - 3 + 1, 2);
        score += points * level;
        scoreTarget = score + initialTarget;
        updateRecords(matches, points * level);
        // At most one level-up per call, even when an award passes several targets; the strict >
        // means that landing exactly on the target does not level up.
        if (score > nextTarget)
            session.levelUp();
        // Equals W × (score − previousTarget) / (nextTarget − previousTarget), taken after any
        // level-up. Example with W 720, previous 0, next 100 and score 30: 720 − 720 / (100 / 70)
        // = 216. A score equal to nextTarget divides by zero and gives W.
        float nextX = GameState.getScreenWidth() - (float) (GameState.getScreenWidth() / ((nextTarget - previousTarget) / (nextTarget - score)));
        if (!progressBar.c())
            progressBar.a(true);
        progressBar.a(new org.andengine.c.a.o(0.1f, progressBar.i(), nextX, 1f, 1, 0f, 0f));
        animateScore();
        // Records the elapsed milliseconds the first time the score reaches 1000; 0 means not yet,
        // and reset clears it again.
        if ((score >= 1000) && (scoreAtThousand == 0))
            scoreAtThousand = session.getTimeBar().getElapsedMillis();
    }

    private void updateRecords(int scoreMatches, long pointsAdded) {
        // largestMatch keeps the largest match count, highestPoints the largest single award.
        if (scoreMatches > largestMatch)
            largestMatch = scoreMatches;
        if (pointsAdded > highestPoints)
            highestPoints = pointsAdded;
        // Both unlock calls fire on every qualifying award, not only on the first one.
        if (score >= 100)
            session.getAchievementUnlocker().unlockRedFerrari();
        if (scoreMatches >= 9)
            session.getAchievementUnlocker().updateBombAchievements();
    }

    final void animateScore() {
        // Only one ScoreAnimation runs at a time; points that arrive meanwhile are picked up when
        // it finishes and calls back here.
        if (!animating && scoreText.getCount() < score) {
            animating = true;
            scoreText.a(new ScoreAnimation(this, 1, scoreText.getCount(), score, org.andengine.e.h.a.b.a()));
        }
    }

    public void levelUp() {
        level++;
        previousTarget = nextTarget;
        // Example: level 2 gives 100 × 2^1.7 ≈ 325 and level 3 ≈ 647; previousTarget keeps the old
        // target for the bar fraction.
        nextTarget = 100 * Math.pow(level, 1.7);
        levelText.a(new LevelUpAnimation(this, 0.2f, 1, 0));
    }

    public void updateColor() {
        progressBar.a(ColorPalette.getColor(0));
    }

    public long getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public void reset() {
        resetLevel();
        resetScore();
    }

    public long getLargestMatch() {
        return largestMatch;
    }

    public long getHighestPoints() {
        return highestPoints;
    }

    public long getScoreAtThousand() {
        return scoreAtThousand;
    }

    public CounterText getScoreText() {
        return scoreText;
    }

    public b_2 getLabelText() {
        return labelText;
    }

    public b_2 getLevelText() {
        return levelText;
    }

    public org.andengine.c.b.a_2 getProgressBar() {
        return progressBar;
    }

    public float getSizeFactor() {
        return sizeFactor;
    }

    public long getScoreTarget() {
        return scoreTarget;
    }

    public long getDefaultTarget() {
        return initialTarget;
    }

    private void resetLevel() {
        level = 1;
        levelText.a(String.valueOf(level));
        levelText.b(getRoot().getWidth() * 0.9f - levelText.x());
    }

    private void resetScore() {
        score = 0;
        // Targets return to their round-start values: the 397 offset, with the first level-up
        // after 100.
        scoreTarget = initialTarget;
        nextTarget = 100;
        previousTarget = 0;
        progressBar.e(1);
        progressBar.a(false);
        scoreText.reset();
        scoreText.a(String.valueOf(0));
        scoreText.b(getRoot().getWidth() * 0.95f - scoreText.x());
        largestMatch = 0;
        highestPoints = 0;
        scoreAtThousand = 0;
    }
}
