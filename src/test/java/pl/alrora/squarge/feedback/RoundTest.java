/*
 * Plays rounds of the game through GameDriver's touch, shake and looper helpers and checks board,
 * score, time bar, statistics and sounds. Each test starts from startRound, which resets
 * GameState, starts the activity, stores a player name, taps New game, waits for the game screen
 * and repaints the 6×6 board with the fixed pattern. The helpers drag, paint and prepareMatch then
 * build each case on that pattern. settle and assertAtRest wait for a still board and check that
 * it holds no line of three.
 */
package pl.alrora.squarge.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.alrora.squarge.GameDriver;
import pl.alrora.squarge.carousel.Carousel;
import pl.alrora.squarge.database.Achievement;
import pl.alrora.squarge.database.AchievementsTable;
import pl.alrora.squarge.database.DatabaseSchema;
import pl.alrora.squarge.database.GameDatabaseHelper;
import pl.alrora.squarge.database.HighscoreEntry;
import pl.alrora.squarge.model.board.Square;
import pl.alrora.squarge.ui.board.Board;

/**
 * One round as GameActivity runs it after New game: touches go through the render view, shakes
 * through the sensor manager and time through the main looper. The board is painted with
 * (x + 2y) mod 6, which holds no two equal neighbours, over the edges too.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest extends GameDriver {
    /**
     * session, board and the geometry below are captured in startRound once the game screen is
     * reached, and every helper uses them.
     */
    private GameSession session;
    private Board board;
    /**
     * Square (x, y) has its screen centre at left + (x + 0.5)·size and top + (y + 0.5)·size, where
     * top lies height − width below left on the vertical axis.
     */
    private float size, left, top;

    @Before
    public void startRound() {
        GameState.reset();
        start();
        // With a name already stored, the New game tap goes straight to the game, as the screen
        // assertion below checks.
        Settings.setSetting(SettingKey.playerName, "Ann");
        // New game, the first menu slot.
        tap(width / 2, 0.33f * height + (3 * (int) width / 4) / 10);
        // Two seconds let the switch to the game screen finish before the screen is checked.
        run(2000);
        assertEquals(Screen.GAME, GameState.getScreen());
        session = activity.getGame().getSession();
        board = session.getBoard();
        size = board.getSquareSize();
        left = board.getOffset();
        top = height - width + board.getOffset();
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                // Under (x + 2y) mod 6, row 0 holds the colours 0 to 5 in order, and so does row
                // 3, because 2·3 = 6 wraps to 0.
                paint((x + 2 * y) % 6, x, y);
            }
        }
    }

    /** Drags from the middle of square (x, y) by dx, dy squares, in two moves. */
    private void drag(int x, int y, float dx, float dy) {
        // For example, drag(0, 3, 1, 0) presses at left + 0.5·size, top + 3.5·size, moves half a
        // square right and then a whole square right, and releases at that last point.
        float fromX = left + (x + 0.5f) * size, fromY = top + (y + 0.5f) * size;
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, fromX + dx * size / 2, fromY + dy * size / 2);
        touch(MotionEvent.ACTION_MOVE, fromX + dx * size, fromY + dy * size);
        touch(MotionEvent.ACTION_UP, fromX + dx * size, fromY + dy * size);
    }

    private void paint(int color, int x, int y) {
        // The pattern's values 0 to 5 index ColorPalette, and the result is passed to the square
        // at (x, y).
        board.getSquare(x, y).a(ColorPalette.getColor(color));
    }

    /** Row 3 dragged one square right lines up colour 0 at (1, 2), (1, 3) and (1, 4). */
    private void prepareMatch() {
        // (0, 3) already holds 0 under the pattern, while (1, 2) and (1, 4) held 5 and 3. After
        // painting, row 2 reads 4, 0, 0, 1, 2, 3, which has two equal colours but no three, so
        // nothing matches until the drag moves (0, 3) to (1, 3).
        paint(0, 0, 3);
        paint(0, 1, 2);
        paint(0, 1, 4);
    }

    private List<Square> removed() {
        // Removed flags are still set straight after a drag and are clear again once the refill
        // has run, so the result depends on when this is called.
        List<Square> removed = new ArrayList<Square>();
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                if (board.getSquare(x, y).isRemoved()) {
                    removed.add(board.getSquare(x, y));
                }
            }
        }
        return removed;
    }

    /** Random refills may line up more matches: lets them run until the board is still. */
    private void settle() {
        // Steps of 100 ms, at most 100 of them, cap the wait at ten seconds. The loop does not
        // fail by itself; a board that never stops is caught by assertAtRest.
        for (int i = 0; i < 100 && (board.isAnimating() || GameState.isInputLocked()); i++) {
            run(100);
        }
    }

    private void assertAtRest() {
        assertFalse(board.isAnimating());
        assertFalse(GameState.isInputLocked());
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                Square square = board.getSquare(x, y);
                // Both coordinates are checked against the board offset plus whole squares, so
                // every slide, fall and snap-back must end exactly on a cell.
                assertEquals(x * size + left, square.g(), 0.01f);
                assertEquals(y * size + left, square.h(), 0.01f);
                assertEquals(1f, square.j().d(), 0.01f);
                // For each square, countMatching on the −1 and +1 sides, once for each flag value,
                // must sum below two; together with the square itself that leaves no line of
                // three.
                assertTrue(board.countMatching(square, -1, false) + board.countMatching(square, 1, false) < 2);
                assertTrue(board.countMatching(square, -1, true) + board.countMatching(square, 1, true) < 2);
            }
        }
    }

    @Test
    public void aMatchClearsDropsRefillsAndAddsPointsAndTime() {
        // Ten seconds run first. timeLeft is then sampled with no looper time between the sample
        // and the check after the drag, so the 250 difference comes from the match alone.
        run(10000);
        prepareMatch();
        Square above0 = board.getSquare(1, 0), above1 = board.getSquare(1, 1);
        Square match = board.getSquare(1, 2), below = board.getSquare(1, 5);
        float timeLeft = session.getTimeBar().timeLeft;
        drag(0, 3, 1, 0);
        assertEquals(3, removed().size());
        assertTrue(removed().contains(match));
        // Three squares score 3. Together with the 36-square case below, the scores fit n − 1 + (n
        // − 2)², which here is 2 + 1.
        assertEquals(3, session.getScore().getScore());
        assertEquals(timeLeft + 250, session.getTimeBar().timeLeft, 0.01f);
        assertTrue(board.isAnimating());

        // The same Square objects are reused after clearing, so assertSame can follow them to
        // their new cells once the 800 ms fall has run.
        run(800);
        // The two squares above fell three rows; the cleared ones came back from the top.
        assertSame(above0, board.getSquare(1, 3));
        assertSame(above1, board.getSquare(1, 4));
        assertEquals(3 * size + left, above0.h(), 0.01f);
        assertSame(match, board.getSquare(1, 2));
        assertSame(below, board.getSquare(1, 5));
        assertTrue(removed().isEmpty());
        assertNotEquals(board.getSquare(0, 1).j(), board.getSquare(1, 1).j());

        run(3000);
        settle();
        assertAtRest();
        // However many refill matches settle ran through, one drag counts as one move and none as
        // failed.
        assertEquals(1, board.getMovesCount());
        assertEquals(0, board.getFailedMovesCount());
    }

    @Test
    public void dragsWithoutAMatchSlideBackAndCountAsFailed() {
        // Row 0 and column 0 are kept by identity, so the test can show that both failed drags put
        // every square back in its cell.
        Square[] row = new Square[6], column = new Square[6];
        for (int i = 0; i < 6; i++) {
            row[i] = board.getSquare(i, 0);
            column[i] = board.getSquare(0, i);
        }
        // Row 0 shifted one square right puts colour x − 1 above x + 2 (mod 6), three apart, so no
        // column gains a line.
        drag(2, 0, 1, 0);
        run(1000);
        // A dy of −1 moves column 0 up by one square.
        drag(0, 2, 0, -1);
        run(1000);
        for (int i = 0; i < 6; i++) {
            assertSame(row[i], board.getSquare(i, 0));
            assertSame(column[i], board.getSquare(0, i));
        }
        assertAtRest();
        assertEquals(0, session.getScore().getScore());
        // Failed drags still count in getMovesCount.
        assertEquals(2, board.getMovesCount());
        assertEquals(2, board.getFailedMovesCount());
    }

    @Test
    public void theLevelRisesWithTheSpeedWhenTheScorePassesItsTarget() {
        // With one colour on all 36 squares, any drag clears the whole board.
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                paint(2, x, y);
            }
        }
        drag(0, 0, 1, 0);
        // 36 squares give 35 + 34 * 34 points, past the first target of 100.
        assertEquals(1191, session.getScore().getScore());
        // Level, speed and timeLeft are read straight after the drag, before any looper time
        // passes.
        assertEquals(2, session.getScore().getLevel());
        assertEquals(1.2f, session.getTimeBar().speed, 0.001f);
        assertEquals(4000, session.getTimeBar().timeLeft, 0.01f);
    }

    @Test
    public void runningOutOfTimeEndsTheRoundAndSavesScoreAndStatistics() {
        prepareMatch();
        drag(0, 3, 1, 0);
        run(3000);
        settle();
        // Refill matches can add points after the drag, so the score is read only after settle.
        long score = session.getScore().getScore();
        run(45000);
        assertTrue(GameState.isGameOver());
        assertFalse(board.c());

        HighscoreEntry best = (HighscoreEntry) activity.getGame().getHighscoreTable().getTopHighscores().get(0);
        assertEquals("Ann", best.getPlayerName());
        assertEquals(score, best.getScore());
        // A second helper reads the statistics the game stored; it is opened before the reads and
        // closed after them.
        GameDatabaseHelper database = new GameDatabaseHelper(activity, new DatabaseSchema(activity));
        AchievementsTable statistics = new AchievementsTable(database);
        database.openDatabase();
        assertEquals(1, statistics.getAchievementValue(Achievement.gamesCount), 0);
        assertEquals(1, statistics.getAchievementValue(Achievement.movesCount), 0);
        // This is checked as at least three, since refills after the first three may line up more
        // squares.
        assertTrue(statistics.getAchievementValue(Achievement.blocksInMove) >= 3);
        assertEquals(score, statistics.getAchievementValue(Achievement.highestScore), 0);
        // The round ran through at least 48 s of looper time after the drag, and the total is
        // checked loosely as at least 40.
        assertTrue(statistics.getAchievementValue(Achievement.totalGameTime) >= 40);
        database.closeDatabase();
    }

    @Test
    public void aShakeReshufflesTheBoardAndCounts() {
        // Each square's j() is recorded in board order. A shake must change at least one of them
        // and leave a board that assertAtRest accepts at once, with no looper time run.
        List<Object> before = new ArrayList<Object>();
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                before.add(board.getSquare(x, y).j());
            }
        }
        shake();
        assertEquals(1, session.getShakeDetector().getShakeCount());
        List<Object> after = new ArrayList<Object>();
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                after.add(board.getSquare(x, y).j());
            }
        }
        assertNotEquals(before, after);
        assertAtRest();
    }

    @Test
    public void soundsPlayOnButtonsPointsLevelsShakesAndGameOverWhileOn() {
        SoundManager sounds = session.getSoundManager();
        // The single button sound comes from the New game tap in startRound.
        assertEquals(1, sounds.buttonSound.getPlayCount());
        // Turning sounds off after the round has started is enough to keep the match below silent.
        Settings.setSetting(SettingKey.sounds, "0");
        prepareMatch();
        drag(0, 3, 1, 0);
        run(3000);
        settle();
        assertEquals(0, sounds.pointSound.getPlayCount());

        Settings.setSetting(SettingKey.sounds, "1");
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                paint(2, x, y);
            }
        }
        drag(0, 0, 1, 0);
        // One drag that clears the board and passes the level target plays one point sound and one
        // level-up sound.
        assertEquals(1, sounds.pointSound.getPlayCount());
        assertEquals(1, sounds.levelUpSound.getPlayCount());
        run(10000);
        shake();
        assertEquals(1, sounds.shakeSound.getPlayCount());
        run(45000);
        assertEquals(1, sounds.gameOverSound.getPlayCount());
    }

    @Test
    public void matchingWrapsOverTheEdgeAndAFullLineClearsWhole() {
        // The Carousel is built on the board's input with 0 as its last argument, and the test
        // uses it as rows. The untouched pattern gives removeMatches nothing to mark.
        Carousel rows = new Carousel(board.getInput(), session, 0);
        assertFalse(rows.removeMatches());
        assertTrue(removed().isEmpty());

        // Row 2 reads 4, 5, 0, 1, 2, 3. Painting (5, 2), (0, 2) and (1, 2) with 1 gives 1, 1, 0,
        // 1, 2, 1, so the only run of three wraps from x = 5 to x = 1, and (3, 2) stays.
        paint(1, 5, 2);
        paint(1, 0, 2);
        paint(1, 1, 2);
        assertTrue(rows.removeMatches());
        List<Square> removed = removed();
        assertEquals(3, removed.size());
        assertTrue(removed.contains(board.getSquare(5, 2)));
        assertTrue(removed.contains(board.getSquare(0, 2)));

        for (int x = 0; x < 6; x++) {
            // The flags are cleared here and (5, 2) is repainted below; without both, the wrapped
            // run in row 2 would be found again and six would become nine.
            board.getSquare(x, 2).setRemoved(false);
            paint(0, x, 4);
        }
        paint(3, 5, 2);
        assertTrue(rows.removeMatches());
        // Row 4, all 0, is a line of six that wraps onto itself, and it is counted as six squares,
        // no more.
        assertEquals(6, removed().size());
        for (int x = 0; x < 6; x++) {
            assertTrue(board.getSquare(x, 4).isRemoved());
        }
    }

    @Test
    public void dragsSnapToWholeSquaresAlongTheAxisNearestTheirAngle() {
        prepareMatch();
        // Four tenths of a square snap back to no shift.
        drag(0, 3, 0.4f, 0);
        run(1000);
        // Mostly downwards: column 0 moves down one square, which lines nothing up.
        drag(0, 3, 0.5f, 1);
        run(1000);
        // Both the snap-back and the downward drag count as failed moves.
        assertEquals(2, board.getFailedMovesCount());
        assertEquals(0, session.getScore().getScore());
        // Mostly rightwards, six tenths of a square: row 3 moves one square right.
        drag(0, 3, 0.6f, 0.3f);
        assertEquals(3, removed().size());
        // All three drags count as moves, and only the last one matched.
        assertEquals(3, board.getMovesCount());
    }
}
