/*
 * Shows a ten-row table of achievement titles and their statistic values. createRows builds both
 * text arrays and must run before updateValues, which rewrites only the value texts. Titles come
 * from the achievements string array; each value comes from GameStatistics.formatStat for the
 * matching AchievementLookup index.
 */
package pl.alrora.squarge.menu.scores;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.database.AchievementLookup;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.GameStatistics;

public class AchievementsScene extends ScoreScene {
    private b_2[] titles;
    private b_2[] values;

    private final GameActivity activity;
    private final String[] achievementNames;

    public AchievementsScene(GameActivity activity) {
        super(activity.m());
        this.activity = activity;
        // Must hold at least ten entries, or createRows throws ArrayIndexOutOfBoundsException.
        this.achievementNames = this.activity.getResources().getStringArray(R.array.achievements);
    }

    public void updateValues() {
        // Uses the same 5.5% of screen width as createRows, so both compute the same right-hand
        // offset.
        float rowMargin = GameState.getScreenWidth() * 0.055f;
        for (int i = 0; i < 10; i++) {
            this.values[i].a(GameStatistics.formatStat(AchievementLookup.fromIndex(i), this.activity));
            this.values[i].b((GameState.getScreenWidth() - this.values[i].x()) - rowMargin);
        }
    }

    public void createRows() {
        float rowMargin = GameState.getScreenWidth() * 0.055f;
        float rowHeight = GameState.getScreenHeight() * 0.055f;
        // The first row's Y is the screen height minus ten row heights, the margin and the ad
        // height. On a 1000 by 1200 screen with no ad this is 1000 - 550 - 66 = 384, and row i is
        // at 384 + 55 * i.
        float rowY = (GameState.getScreenHeight() - (rowHeight * 10.0f)) - rowMargin - this.activity.getAdHeight();

        this.titles = new b_2[10];
        this.values = new b_2[10];

        for (int i = 0; i < 10; i++) {
            float rowY2 = rowY + (rowHeight * i);

            this.titles[i] = new b_2(0.0f, 0.0f, this.font, this.achievementNames[i], this.vertexBufferManager);
            this.titles[i].a(new org.andengine.e.d.a_2(0.6f, 0.6f, 0.6f));
            this.titles[i].a(rowMargin, rowY2);

            this.values[i] = new b_2(0.0f, 0.0f, this.font, "0123456789ms", this.vertexBufferManager);
            this.values[i].a(GameStatistics.formatStat(AchievementLookup.fromIndex(i), this.activity));
            this.values[i].a(new org.andengine.e.d.a_2(0.6f, 0.6f, 0.6f));
            this.values[i].a((GameState.getScreenWidth() - this.values[i].x()) - rowMargin, rowY2);
            attachChildren(this.titles[i], this.values[i]);
        }
    }

    public void showMessage(String message) {
        // Uses titleFont rather than the row font.
        this.messageText = new b_2(0.0f, 0.0f, this.titleFont, message, this.vertexBufferManager);
        attachChildren(this.messageText);
        this.messageText.a(new org.andengine.e.d.a_2(0.997f, 0.795f, 0.158f));
    }
}
