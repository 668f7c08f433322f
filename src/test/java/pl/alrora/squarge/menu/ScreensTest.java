/*
 * Walks GameActivity's screens through GameDriver's touch, shake, swipe and looper helpers: menu,
 * name dialog, game, game over, pause and resume, the highscores pager and the options. Every test
 * starts from a reset GameState and a started activity. Menu buttons are hit by slot through
 * tapSlot, dialogs are reached as Robolectric's latest AlertDialog, and private scene fields are
 * read through field(). Most steps wait a fixed time on the main looper, so a screen transition
 * finishes before GameState is checked.
 */
package pl.alrora.squarge.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.GameDriver;
import pl.alrora.squarge.R;
import pl.alrora.squarge.database.Achievement;
import pl.alrora.squarge.database.AchievementsTable;
import pl.alrora.squarge.database.DatabaseSchema;
import pl.alrora.squarge.database.GameDatabaseHelper;
import pl.alrora.squarge.feedback.GameStatistics;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.feedback.Settings;
import pl.alrora.squarge.ui.board.Board;

/**
 * The screens as GameActivity joins them: touches go through the render view as the program
 * receives them, the back key through onKeyUp, and time through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends GameDriver {

    @Before
    public void startActivity() {
        // GameState is static and would otherwise carry the previous test's screen and lock into
        // this one.
        GameState.reset();
        start();
    }

    /** Taps the menu button in the given visible slot, laid out from a third of the height. */
    private void tapSlot(float top, int slot) {
        // Slots start at top and are 1.3 button heights apart, and the tap lands half a button
        // down, so slot 1 is hit at top + 1.8 buttonHeight. Slots count only visible buttons,
        // which is why Resume shifts them.
        tap(width / 2, top + slot * buttonHeight * 1.3f + buttonHeight / 2);
    }

    private void back() {
        // onKeyUp is called directly with an ACTION_UP back event, and then two seconds let the
        // screen change finish.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(2000);
    }

    private void confirmName(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The text field is taken as the first child of the dialog's view; the positive button
        // then confirms it.
        EditText field = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        field.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(2000);
    }

    private void newGame(String name) {
        // With a name stored, the New game tap needs no dialog and goes straight to the game.
        Settings.setSetting(SettingKey.playerName, name);
        tapSlot(0.33f * height, 0);
        run(2000);
        assertEquals(Screen.GAME, GameState.getScreen());
    }

    private static String text(Object owner, String name, int index) throws Exception {
        // Reads the named array field by reflection and returns the string of D() on one element.
        // Entries start at index 1: in the highscores test, the best entry, P12, is at 1 and the
        // tenth, P3, is at 10.
        return ((org.andengine.c.f.b_2[]) field(owner, name))[index].D().toString();
    }

    @Test
    public void startShowsTheMenuWithoutResume() {
        MainMenuScene menu = activity.getGame().getMenuScene();
        assertEquals(Screen.MENU, GameState.getScreen());
        assertFalse(GameState.isInputLocked());
        assertTrue(menu.getRoot().c());
        assertEquals(0f, menu.getRoot().g(), 0.01f);
        // Resume is hidden, so the second slot holds Highscores.
        tapSlot(0.33f * height, 1);
        run(2000);
        assertEquals(Screen.HIGHSCORES, GameState.getScreen());
    }

    @Test
    public void newGameAsksForANameAndRefusesAnEmptyOne() {
        // With no name stored, this tap opens the name dialog that confirmName answers.
        tapSlot(0.33f * height, 0);
        confirmName("");
        assertEquals("", Settings.getSetting(SettingKey.playerName));
        assertEquals(Screen.MENU, GameState.getScreen());

        tapSlot(0.33f * height, 0);
        confirmName("Ann7");
        assertEquals("Ann7", Settings.getSetting(SettingKey.playerName));
        assertEquals(Screen.GAME, GameState.getScreen());
    }

    @Test
    public void nameFieldKeepsEightLettersAndDigits() {
        tapSlot(0.33f * height, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        // The whole "ab-c" is rejected rather than just the hyphen, and longer input is cut to its
        // first eight characters.
        field.setText("ab-c");
        assertEquals("", field.getText().toString());
        field.setText("Player123456");
        assertEquals("Player12", field.getText().toString());
    }

    @Test
    public void gameOverShowsTheScoreThenAgainAndBack() throws Exception {
        newGame("Ann");
        run(45000);
        assertEquals(Screen.GAMEOVER, GameState.getScreen());
        GameOverScene over = activity.getGame().getGameOverScene();
        // The score text on the game-over panel must match the session's own score text.
        assertTrue(((org.andengine.c.c_2) field(over, "panel")).c());
        assertEquals(activity.getGame().getSession().getScore().getScoreText().D().toString(),
                ((org.andengine.c.f.b_2) field(over, "scoreText")).D().toString());

        // Again deals one board, when its animation ends, and adds one timer to the bar.
        List<Object> board = squares();
        // timers is the time bar root's handlers list itself, so reading its size later shows the
        // handlers that Again adds.
        List<?> timers = (List<?>) field(activity.getGame().getSession().getTimeBar().getRoot(), "handlers");
        int timerCount = timers.size();
        // Again sits at 0.45 of the height, half a button down; Back is the next button, 1.3
        // button heights lower.
        tap(width / 2, 0.45f * height + buttonHeight / 2);
        assertEquals(board, squares());
        run(2000);
        assertEquals(Screen.GAME, GameState.getScreen());
        assertNotEquals(board, squares());
        assertEquals(timerCount + 1, timers.size());

        run(45000);
        assertEquals(Screen.GAMEOVER, GameState.getScreen());
        tap(width / 2, 0.45f * height + 1.3f * buttonHeight + buttonHeight / 2);
        run(2000);
        assertEquals(Screen.MENU, GameState.getScreen());
    }

    /**
     * Collects the board's squares in x-then-y order. Two such lists are compared with
     * List.equals, so a new deal or a moved square makes them differ.
     */
    private List<Object> squares() {
        Board board = activity.getGame().getSession().getBoard();
        List<Object> squares = new ArrayList<Object>();
        for (int x = 0; x < board.getLineCount(); x++) {
            for (int y = 0; y < board.getLineCount(); y++) {
                squares.add(board.getSquare(x, y));
            }
        }
        return squares;
    }

    @Test
    public void backPausesAndResumeContinuesTheSameRound() {
        newGame("Ann");
        // The squares are kept to show that resuming, whether after back or after the lifecycle
        // pause, continues with the same board.
        List<Object> board = squares();
        back();
        assertEquals(Screen.MENU, GameState.getScreen());
        assertTrue(activity.getGame().getSession().getRound().isPaused());
        // Resume now takes the first slot.
        tapSlot(0.33f * height, 0);
        run(2000);
        assertEquals(Screen.GAME, GameState.getScreen());
        assertFalse(activity.getGame().getSession().getRound().isPaused());
        assertEquals(board, squares());

        // A lifecycle pause has the same effect as back: the menu is shown and the round is
        // paused.
        controller.pause();
        assertEquals(Screen.MENU, GameState.getScreen());
        assertTrue(activity.getGame().getSession().getRound().isPaused());
        controller.resume();
        run(500);
        tapSlot(0.33f * height, 0);
        run(2000);
        assertEquals(Screen.GAME, GameState.getScreen());
        assertFalse(activity.getGame().getSession().getRound().isPaused());
        assertEquals(board, squares());
    }

    @Test
    public void highscoresShowTheTopTenAndSwipeToTheLogin() throws Exception {
        // Twelve scores are saved, P1 to P12 with 10 to 120. The top ten run from P12 (120) at
        // index 1 down to P3 (30) at index 10, leaving P1 and P2 out.
        for (int i = 1; i <= 12; i++) {
            activity.getGame().getHighscoreTable().saveHighscore("P" + i, i * 10, 1);
        }
        GameDatabaseHelper database = new GameDatabaseHelper(activity, new DatabaseSchema(activity));
        AchievementsTable table = new AchievementsTable(database);
        // The achievement is written on an open database; GameStatistics is then re-initialized
        // with it and both scene lists are reloaded, so the pages show the new rows.
        database.openDatabase();
        table.saveAchievement(Achievement.totalGameTime, 84);
        database.closeDatabase();
        GameStatistics.initialize(database, table);
        activity.getGame().getHighscoresScene().reloadHighscores();
        activity.getGame().getHighscoresScene().reloadAchievements();
        tapSlot(0.33f * height, 1);
        run(2000);
        assertEquals(Screen.HIGHSCORES, GameState.getScreen());
        Object list = activity.getGame().getHighscoresScene().items.get(0);
        assertEquals("P12", text(list, "nameTexts", 1));
        assertEquals("120", text(list, "scoreTexts", 1));
        assertEquals("P3", text(list, "nameTexts", 10));

        HighscoresScene scene = activity.getGame().getHighscoresScene();
        // A right-to-left swipe, from 0.8 to 0.2 of the width at mid-height, moves the pager one
        // page forward.
        swipe(0.8f * width, 0.2f * width, height / 2);
        assertEquals(1, scene.getSelectedIndex());
        // 84 seconds are shown as 1m 24s, that is 60 + 24.
        assertEquals("1m 24s", text(scene.items.get(1), "values", 1));
        swipe(0.8f * width, 0.2f * width, height / 2);
        assertEquals(2, scene.getSelectedIndex());
        // Reaching page 2 opens the login dialog.
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());
        // The dialog holds the pager: a tap's press is not recorded, so its release moves nothing.
        tap(width / 2, height / 2);
        run(600);
        // Input stays locked while the dialog is open, and cancelling it returns the pager to page
        // 1.
        assertTrue(GameState.isInputLocked());
        login.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run(600);
        assertEquals(1, scene.getSelectedIndex());

        back();
        assertEquals(Screen.MENU, GameState.getScreen());
    }

    @Test
    public void shakeOnHighscoresClearsThemWhenConfirmed() throws Exception {
        activity.getGame().getHighscoreTable().saveHighscore("Ann", 50, 1);
        // The saved score is loaded into the scene before the screen opens, so the shake has
        // something to clear.
        activity.getGame().getHighscoresScene().reloadHighscores();
        tapSlot(0.33f * height, 1);
        run(2000);
        shake();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertTrue(activity.getGame().getHighscoreTable().getTopHighscores().isEmpty());
        // With the table empty, the entry at index 1 shows "-".
        assertEquals("-", text(activity.getGame().getHighscoresScene().items.get(0), "nameTexts", 1));
        assertFalse(GameState.isInputLocked());
    }

    @Test
    public void settingsArePersistedAndReadBackAfterARestart() throws Exception {
        // blindColors starts at "0", so one toggle must turn it to "1".
        Settings.setSetting(SettingKey.blindColors, "0");
        // A tap near the top-left corner opens the options screen.
        tap(0.095f * width, 0.095f * width);
        run(1000);
        assertEquals(Screen.OPTIONS, GameState.getScreen());
        // Options rows are 0.15 of the width tall. Taps go to the middle of rows 1, 5 and 6 (1.5,
        // 5.5 and 6.5 rows down), which reach the name, sounds and blind-colours settings.
        float row = 0.15f * width;
        tap(width / 3, 1.5f * row);
        confirmName("Bob");
        // The count starts at -1, so the eleventh sound toggle shows the hidden toast.
        String egg = activity.getString(R.string.soundEgg);
        // Eleven toggles flip sounds an odd number of times, so the default "1" ends as "0", as
        // checked below.
        for (int i = 0; i < 11; i++) {
            assertFalse(ShadowToast.showedToast(egg));
            tap(width / 3, 5.5f * row);
        }
        assertTrue(ShadowToast.showedToast(egg));
        // The progress bar's j() is sampled before the blind-colours toggle and must differ after
        // it.
        Object colour = activity.getGame().getSession().getScore().getProgressBar().j();
        tap(width / 3, 6.5f * row);
        assertEquals("0", Settings.getSetting(SettingKey.sounds));
        assertEquals("1", Settings.getSetting(SettingKey.blindColors));
        assertNotEquals(colour, activity.getGame().getSession().getScore().getProgressBar().j());
        back();
        assertEquals(Screen.MENU, GameState.getScreen());
        assertFalse(GameState.isInputLocked());

        // The activity's lifecycle is run down and a new activity is started, so the values below
        // are read back from storage.
        controller.pause().stop().destroy();
        start();
        assertEquals("Bob", Settings.getSetting(SettingKey.playerName));
        assertEquals("0", Settings.getSetting(SettingKey.sounds));
        assertEquals("1", Settings.getSetting(SettingKey.blindColors));
        SettingsScene settings = activity.getGame().getSettingsScene();
        assertFalse(((org.andengine.c.c_2) field(field(settings, "soundsToggle"), "checkSprite")).c());
    }

    @Test
    public void aSwipeFromTheLeftEdgeOpensTheSettings() {
        // The swipe stays inside the edge strip, below the buttons.
        float y = height * 0.85f;
        // Pressing at x = 1 keeps the start inside the edge strip, and the drag covers a tenth of
        // the width.
        touch(MotionEvent.ACTION_DOWN, 1, y);
        touch(MotionEvent.ACTION_MOVE, width / 10, y);
        touch(MotionEvent.ACTION_UP, width / 10, y);
        run(1000);
        assertEquals(Screen.OPTIONS, GameState.getScreen());
        back();
        assertEquals(Screen.MENU, GameState.getScreen());
    }

    @Test
    public void backOnTheMenuFinishesTheActivity() {
        // On the menu, back finishes the activity instead of changing screen.
        back();
        assertTrue(activity.isFinishing());
    }
}
