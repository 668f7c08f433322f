/*
 * Shows a highscore table made of a header row and ten numbered rows of name and score. The
 * constructor only sizes the arrays, so layoutRows must run first to create the texts. After that,
 * updateScores fills rows from the HighscoreTable store and clearScores resets them to dashes.
 * clearScores reads the list saved by the last updateScores, so it must follow at least one such
 * call.
 */
package pl.alrora.squarge.menu.scores;

import java.util.List;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.database.DatabaseSchema;
import pl.alrora.squarge.database.GameDatabaseHelper;
import pl.alrora.squarge.database.HighscoreEntry;
import pl.alrora.squarge.database.HighscoreTable;
import pl.alrora.squarge.feedback.GameState;

public class HighscoresList extends ScoreScene {
    /**
     * Static, so the list from the last updateScores is shared by every instance.
     */
    private static List scores;

    private final int count;
    private final float rowHeight;
    private final float margin;

    private final GameActivity activity;
    private final HighscoreTable scoreStore;
    private final String[] labels;

    private final b_2[] rankTexts;
    private final b_2[] nameTexts;
    private final b_2[] scoreTexts;

    public HighscoresList(GameActivity parent) {
        super(parent.m());
        // Fixed at 10, which matches the loop bounds and the 11-slot arrays.
        this.count = 10;
        this.rowHeight = GameState.getScreenHeight() * 0.055f;
        this.margin = GameState.getScreenWidth() * 0.055f;

        this.activity = parent;
        this.scoreStore = new HighscoreTable(new GameDatabaseHelper(parent, new DatabaseSchema(parent)));
        this.labels = parent.getResources().getStringArray(R.array.highscores_labels);

        // Index 0 holds the header row
        this.rankTexts = new b_2[11];
        this.nameTexts = new b_2[11];
        this.scoreTexts = new b_2[11];
    }

    public void updateScores() {
        scores = this.scoreStore.getTopHighscores();

        // Stops at the smaller of ten and the list size. With three stored scores only rows 1 to 3
        // change, and rows 4 to 10 keep their text.
        for (int i = 1; i <= 10 && i <= scores.size(); i++) {
            // Row i shows entry i - 1 because row 0 is the header.
            this.nameTexts[i].a(((HighscoreEntry) scores.get(i - 1)).getPlayerName());
            this.scoreTexts[i].a(String.valueOf(((HighscoreEntry) scores.get(i - 1)).getScore()));
            placeRow(i, this.nameTexts[i].h());
        }
    }

    public void clearScores() {
        // Clears only as many rows as the last loaded list had, capped at ten.
        for (int i = 1; i <= 10 && i <= scores.size(); i++) {
            this.nameTexts[i].a("-");
            this.scoreTexts[i].a("-");
            placeRow(i, this.nameTexts[i].h());
        }
    }

    public void layoutRows() {
        layoutRowsAt(layoutHeader());
    }

    private float layoutHeader() {
        // Space is left for eleven rows, the header plus ten. A 1000-px-high, 1200-px-wide screen
        // gives 1000 - 11 * 55 - 66 = 329 before the ad height is subtracted.
        float startY = (GameState.getScreenHeight() - ((this.count + 1.0f) * this.rowHeight)) - this.margin;
        float y = startY - this.activity.getAdHeight();

        this.nameTexts[0] = new b_2(0.0f, 0.0f, this.font, this.labels[0], this.vertexBufferManager);
        this.scoreTexts[0] = new b_2(0.0f, 0.0f, this.font, this.labels[1], this.vertexBufferManager);
        this.nameTexts[0].a(new org.andengine.e.d.a_2(0.331f, 0.353f, 0.338f));
        this.scoreTexts[0].a(new org.andengine.e.d.a_2(0.331f, 0.353f, 0.338f));

        placeRow(0, y);
        showRow(0);
        // The header's Y becomes the base for layoutRowsAt.
        return y;
    }

    private void layoutRowsAt(float startY) {
        for (int i = 1; i <= this.count; i++) {
            // Row i is at base + i * rowHeight: row 1 at 329 + 55 = 384 and row 10 at 329 + 550 =
            // 879 when there is no ad.
            float rowY = startY + (i * this.rowHeight);
            this.rankTexts[i] = new b_2(0.0f, 0.0f, this.font, new StringBuilder(String.valueOf(i)).append(".").toString(), this.vertexBufferManager);
            // These placeholders stay until updateScores writes a name and a score.
            this.nameTexts[i] = new b_2(0.0f, 0.0f, this.font, "-       ", this.vertexBufferManager);
            this.scoreTexts[i] = new b_2(0.0f, 0.0f, this.font, "    -", this.vertexBufferManager);
            tintRow(i);
            placeRow(i, rowY);
            showRow(i);
        }
    }

    private void placeRow(int i, float y) {
        // rankTexts[0] is never created, so the header row skips the rank text.
        if (i != 0) {
            this.rankTexts[i].a(this.margin, y);
        }
        // Names start at 16% of screen width, which is 192 on a 1200-px screen.
        this.nameTexts[i].a(GameState.getScreenWidth() * 0.16f, y);
        this.scoreTexts[i].a((GameState.getScreenWidth() - this.scoreTexts[i].x()) - this.margin, y);
    }

    /**
     * Called only for rows 1 to 10; layoutHeader gives the header its own tint.
     */
    private void tintRow(int i) {
        this.rankTexts[i].a(new org.andengine.e.d.a_2(0.6f, 0.6f, 0.6f));
        this.nameTexts[i].a(new org.andengine.e.d.a_2(0.6f, 0.6f, 0.6f));
        this.scoreTexts[i].a(new org.andengine.e.d.a_2(0.6f, 0.6f, 0.6f));
    }

    private void showRow(int i) {
        if (i != 0) {
            b(this.rankTexts[i]);
        }
        attachChildren(this.nameTexts[i], this.scoreTexts[i]);
    }

    public void showMessage(String message) {
        this.messageText = new b_2(0.0f, 0.0f, this.titleFont, message, this.vertexBufferManager);
        attachChildren(this.messageText);
        this.messageText.a(new org.andengine.e.d.a_2(1.0f, 0.2f, 0.2f));
    }
}
