/*
 * Plays the game as a user would through GameDriver and checks what the games client receives:
 * sign-in and sign-out from the settings, a sign-in restored at the next start, scores,
 * achievement steps and unlocks sent at game over, the scores page's dialogs and started intents,
 * and the banner's visibility. The client taken from the games service records scores, steps and
 * unlocks in its own collections, so tests read what was sent straight from it. Each test starts
 * from GameState.reset() and a fresh activity. signIn() adds an account before signing in, since
 * the page test shows sign-in failing without one.
 */
package pl.alrora.squarge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pl.alrora.squarge.database.Achievement;
import pl.alrora.squarge.database.AchievementsTable;
import pl.alrora.squarge.database.DatabaseSchema;
import pl.alrora.squarge.database.GameDatabaseHelper;
import pl.alrora.squarge.feedback.ColorPalette;
import pl.alrora.squarge.feedback.GameSession;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.GameStatistics;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.feedback.Settings;
import pl.alrora.squarge.menu.SettingsScene;
import pl.alrora.squarge.play.PlayerHud;
import pl.alrora.squarge.ui.board.Board;

/**
 * Sign-in, sending at game over, the scores page and the banner, as GameActivity joins them:
 * touches go through the render view and time through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest extends GameDriver {
    /**
     * Fetched once after the start; the restart test reads the client anew from the new activity.
     */
    private GoogleApiClient client;

    @Before
    public void startActivity() {
        GameState.reset();
        start();
        client = activity.getGamesService().getApiClient();
    }

    private void addAccount(String name) {
        shadowOf(AccountManager.get(activity)).addAccount(new Account(name, "com.google"));
    }

    private void signIn() {
        addAccount("Jan Kowalski");
        activity.getGamesService().signIn();
        run(100);
        assertTrue(client.isConnected());
    }

    private void tapSlot(int slot) {
        // Menu slots start at a third of the height, are 1.3 button heights apart and are tapped
        // at their vertical middle. With height 800 and buttonHeight 72, slot 0 is at 264 + 36 =
        // 300 and slot 1 at 264 + 93.6 + 36 = 393.6.
        tap(width / 2, 0.33f * height + slot * buttonHeight * 1.3f + buttonHeight / 2);
    }

    private void newGame() {
        // The player name is set before slot 0 is tapped, and the wait lets the menu give way to
        // the game screen.
        Settings.setSetting(SettingKey.playerName, "Ann");
        tapSlot(0);
        run(2000);
        assertEquals(Screen.GAME, GameState.getScreen());
    }

    private String id(int resource) {
        return activity.getString(resource);
    }

    /** A value of zero is never sent; any other value is sent as it is. */
    private static void assertSent(Map<String, ? extends Number> sent, String id, long value) {
        if (value == 0) assertFalse(id, sent.containsKey(id));
        else assertEquals(id, value, sent.get(id).longValue());
    }

    @Test
    public void signingInFromTheSettingsTurnsTheOnlinePartsOnAndSigningOutOff() throws Exception {
        addAccount("Jan Kowalski");
        // The HUD and the settings scene are taken before signing in, so the checks see the same
        // objects change.
        PlayerHud hud = activity.getGame().getMenuScene().getHud();
        SettingsScene settings = activity.getGame().getSettingsScene();
        assertFalse(client.isConnected());
        assertFalse(hud.c());

        // Tapping at 0.095 of the width on both axes opens the options screen, as the next
        // assertion checks.
        tap(0.095f * width, 0.095f * width);
        run(1000);
        assertEquals(Screen.OPTIONS, GameState.getScreen());
        // Row 3.5 in steps of 0.15 of the width: with a width of 480 it lies at 252.
        float signInRow = 3.5f * 0.15f * width;
        tap(width / 3, signInRow);
        run(100);
        assertTrue(client.isConnected());
        assertTrue(hud.c());
        // The HUD shows only the first word of the account's name.
        assertEquals("Jan", ((org.andengine.c.f.b_2) field(hud, "nameText")).D().toString());
        assertEquals(0f, ((org.andengine.c.c_2) field(settings, "logoutButton")).g(), 0.01f);
        // Signing in moves the scores page to index 2; signing out puts it back to 0.
        assertEquals(2, activity.getGame().getHighscoresScene().getSelectedIndex());

        // The log-out item now stands where the sign-in item was.
        tap(width / 3, signInRow);
        run(100);
        assertFalse(client.isConnected());
        assertFalse(hud.c());
        assertEquals(0f, ((org.andengine.c.c_2) field(settings, "signInButton")).g(), 0.01f);
        assertEquals(0, activity.getGame().getHighscoresScene().getSelectedIndex());
        assertEquals(activity.getString(R.string.user_loggedout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlayerWhoSignedInIsSignedInAgainAtTheNextStartUntilLoggingOut() {
        signIn();
        // Destroying the activity and starting a new one plays the part of a relaunch; the sign-in
        // comes back without a new call to signIn.
        controller.pause().stop().destroy();
        start();
        assertTrue(activity.getGamesService().getApiClient().isConnected());
        assertTrue(activity.getGame().getMenuScene().getHud().c());
        assertEquals(2, activity.getGame().getHighscoresScene().getSelectedIndex());

        // After an explicit sign-out, the next start stays signed out.
        activity.getGamesService().signOut();
        run(100);
        controller.pause().stop().destroy();
        start();
        assertFalse(activity.getGamesService().getApiClient().isConnected());
        assertFalse(activity.getGame().getMenuScene().getHud().c());
    }

    @Test
    public void aGameOverWhileSignedInSendsWhatTheGameComputed() {
        signIn();
        newGame();
        // The bar drains first, so the match's time bonus is whole and the game lasts over 40 s.
        run(10000);
        // Row 3 dragged one square right lines up colour 0 at (1, 2), (1, 3) and (1, 4).
        Board board = activity.getGame().getSession().getBoard();
        for (int[] xy : new int[][] {{0, 3}, {1, 2}, {1, 4}}) {
            board.getSquare(xy[0], xy[1]).a(ColorPalette.getColor(0));
        }
        // Row centre in screen units is height - width plus the offset plus 3.5 squares: with
        // height 800, width 480, offset 0 and size 80 it is 320 + 0 + 280 = 600.
        float size = board.getSquareSize(), row = height - width + board.getOffset() + 3.5f * size;
        // The drag runs from the middle of column 0 to the middle of column 1, one square to the
        // right.
        swipe(board.getOffset() + size / 2, board.getOffset() + 1.5f * size, row);
        // A minute of looper time lets the bar run out, so the game ends.
        run(60000);
        assertEquals(Screen.GAMEOVER, GameState.getScreen());

        GameSession game = activity.getGame().getSession();
        int moves = game.getBoard().getMovesCount();
        assertTrue(moves > 0);
        assertTrue(game.getScore().getScore() > 0);
        // Each leaderboard gets the value the session computed; assertSent also checks that the
        // shakes board, at 0, is not sent at all.
        assertSent(client.scores, id(R.string.leaderboard_bestScore), game.getScore().getScore());
        assertSent(client.scores, id(R.string.leaderboard_elementsInCombination), game.getScore().getLargestMatch());
        assertSent(client.scores, id(R.string.leaderboard_pointsInCombination), game.getScore().getHighestPoints());
        assertSent(client.scores, id(R.string.leaderboard_moves), moves);
        assertSent(client.scores, id(R.string.leaderboard_failedMoves), game.getBoard().getFailedMovesCount());
        assertSent(client.scores, id(R.string.leaderboard_longestGame), game.getTimeBar().getElapsedMillis());
        assertSent(client.scores, id(R.string.leaderboard_fastestThousand), game.getScore().getScoreAtThousand());
        assertSent(client.scores, id(R.string.leaderboard_shakes), 0);

        // The first game counts toward every games tier; its time and moves are added at once.
        for (int tier : new int[] {R.string.achievement_private, R.string.achievement_sergeant,
                R.string.achievement_lieutenant, R.string.achievement_major, R.string.achievement_zombie}) {
            assertEquals(Integer.valueOf(1), client.steps.get(id(tier)));
        }
        // Time steps are half the elapsed seconds, rounded down: 71 s gives 35.
        int halfTime = game.getTimeBar().getElapsedSeconds() / 2;
        assertEquals(Integer.valueOf(halfTime), client.steps.get(id(R.string.achievement_consolationPrize)));
        assertEquals(Integer.valueOf(halfTime), client.steps.get(id(R.string.achievement_goldMedal)));
        assertEquals(Integer.valueOf(moves), client.steps.get(id(R.string.achievement_ironFinger)));
        assertTrue(client.unlocked.contains(id(R.string.achievement_sleepySloth)));
    }

    @Test
    public void theScoresPageAsksToSignInThenOpensLeaderboardsAndAchievements() {
        tapSlot(1);
        run(2000);
        assertEquals(Screen.HIGHSCORES, GameState.getScreen());
        // Two right-to-left swipes across the middle of the screen advance the selection twice,
        // from 0 to 2.
        swipe(0.8f * width, 0.2f * width, height / 2);
        swipe(0.8f * width, 0.2f * width, height / 2);
        assertEquals(2, activity.getGame().getHighscoresScene().getSelectedIndex());
        // With no Google account on the device, signing in fails and the page stays.
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(600);
        assertFalse(client.isConnected());
        assertEquals(2, activity.getGame().getHighscoresScene().getSelectedIndex());

        ShadowActivity shadow = shadowOf(activity);
        // While signed out, the first slot starts no activity and shows a new dialog in place of
        // the old one.
        tapSlot(0);
        assertNull(shadow.getNextStartedActivity());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(login, again);
        assertTrue(again.isShowing());
        // With an account added, accepting this dialog now connects.
        addAccount("Jan Kowalski");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(600);
        assertTrue(client.isConnected());

        // Once signed in, slot 0 opens the leaderboards and slot 1 the achievements, each started
        // for a result with its own request code.
        tapSlot(0);
        ShadowActivity.IntentForResult leaderboards = shadow.getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", leaderboards.intent.getAction());
        assertEquals(5005, leaderboards.requestCode);
        tapSlot(1);
        ShadowActivity.IntentForResult achievements = shadow.getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
        assertEquals(5555, achievements.requestCode);
    }

    @Test
    public void theBannerShowsOnTheMenuAndHidesDuringPlay() {
        // On the menu, the banner already has a request loaded.
        assertNotNull(activity.adView.getLoadedRequest());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        newGame();
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(2000);
        assertEquals(Screen.MENU, GameState.getScreen());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void bombTiersAreInclusiveAndNothingIsSentWhileSignedOut() {
        signIn();
        newGame();
        // A first combination of 15 squares: 183 points within the first five seconds.
        activity.getGame().getSession().getScore().addPoints(15);
        // One call unlocks all four at once: every tier the combination reaches is unlocked, not
        // just the highest.
        assertEquals(new HashSet<>(Arrays.asList(id(R.string.achievement_petard), id(R.string.achievement_bomb),
                id(R.string.achievement_tnt), id(R.string.achievement_redFerrari))), client.unlocked);

        // After sign-out, more points and a full game over add no unlock and send no score or
        // step.
        activity.getGamesService().signOut();
        run(100);
        activity.getGame().getSession().getScore().addPoints(18);
        run(60000);
        assertEquals(Screen.GAMEOVER, GameState.getScreen());
        assertEquals(4, client.unlocked.size());
        assertTrue(client.scores.isEmpty());
        assertTrue(client.steps.isEmpty());
    }

    @Test
    public void storedTotalsStopTheLowerTiers() {
        signIn();
        // The totals are written straight into the achievements table, and GameStatistics is set
        // up from it before the game starts, so the game over adds to 9 games and 600 s.
        GameDatabaseHelper database = new GameDatabaseHelper(activity, new DatabaseSchema(activity));
        AchievementsTable table = new AchievementsTable(database);
        database.openDatabase();
        table.saveAchievement(Achievement.gamesCount, 9);
        table.saveAchievement(Achievement.totalGameTime, 600);
        database.closeDatabase();
        GameStatistics.initialize(database, table);
        newGame();
        run(60000);
        assertEquals(Screen.GAMEOVER, GameState.getScreen());

        // Ten games are now stored, so the first tier stops; the first time tier stops at 600 s.
        assertNull(client.steps.get(id(R.string.achievement_private)));
        assertEquals(Integer.valueOf(1), client.steps.get(id(R.string.achievement_sergeant)));
        assertNull(client.steps.get(id(R.string.achievement_consolationPrize)));
        int halfTime = activity.getGame().getSession().getTimeBar().getElapsedSeconds() / 2;
        // The time steps go to bronzeMedal, the next tier, since consolationPrize gets none.
        assertEquals(Integer.valueOf(halfTime), client.steps.get(id(R.string.achievement_bronzeMedal)));
    }
}
