/*
 * Drives GameActivity from a cleared GameState through its splash by advancing Robolectric's main
 * looper clock in fixed steps. It checks that the game object appears between 900 and 1100 ms of
 * simulated time, and that the menu root reaches the expected state one second later with the menu
 * screen set and input unlocked.
 */
package pl.alrora.squarge.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

/**
 * The engine's start-up as GameActivity runs it: the splash modifiers advance with the main
 * looper's clock, hand over to onSplashComplete, and the menu then slides in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Runs every main-looper task due within the next millis of simulated time, so the splash and
     * slide modifiers advance only when the test calls this.
     */
    private static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void splashModifiersHandOverToTheSlidingMenu() {
        // GameState is static, so it is reset before the activity is built; otherwise screen and
        // lock flags from an earlier test would carry over.
        GameState.reset();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // The logo fades in for the one-second splash before the game is built.
        run(900);
        assertNull(activity.getGame());
        // 900 + 200 puts the clock at 1100 ms, past the one-second splash.
        run(200);
        assertNotNull(activity.getGame());

        Panel menu = activity.getGame().getMenuScene().getRoot();
        assertTrue(menu.c());
        assertTrue(menu.g() < 0);
        run(1000);
        assertEquals(0f, menu.g(), 0.01f);
        assertEquals(Screen.MENU, GameState.getScreen());
        assertFalse(GameState.isInputLocked());
    }
}
