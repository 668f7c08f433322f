/*
 * Reads the scene field of BaseSplashScreenActivity by reflection, walks it with print() and
 * reports the banner state, so the output shows what a player would see on the first screen.
 */
package pl.alrora.squarge;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import pl.alrora.squarge.base.BaseSplashScreenActivity;
import pl.alrora.squarge.feedback.GameState;

/**
 * The README's start command: the host's part, not a test. It launches GameActivity under
 * Robolectric, lets the splash run into the main menu and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends GameDriver {

    @Test
    public void launch() throws Exception {
        start();
        // The screen sizes are cast to int, so 480.6 prints as 480.
        System.out.println("== Screen " + (int) GameState.getScreenWidth() + "x" + (int) GameState.getScreenHeight()
                + ", " + GameState.getScreen());
        Field scene = BaseSplashScreenActivity.class.getDeclaredField("scene");
        scene.setAccessible(true);
        print((org.andengine.c.c_2) scene.get(activity), "");
        System.out.println("banner ad: " + (activity.adView.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }

    /** Prints the visible texts and images of the entity tree, with their scene positions. */
    private static void print(org.andengine.c.c_2 entity, String indent) throws Exception {
        // When c() returns false, the entity and its whole subtree are skipped.
        if (!entity.c()) {
            return;
        }
        float[] xy = entity.getSceneCoordinates();
        // Scene coordinates are truncated to whole numbers.
        String at = " at (" + (int) xy[0] + ", " + (int) xy[1] + ")";
        if (entity instanceof org.andengine.c.f.b_2) {
            System.out.println(indent + "text \"" + ((org.andengine.c.f.b_2) entity).D() + "\"" + at);
        } else if (entity instanceof org.andengine.c.e.a_2) {
            System.out.println(indent + "image" + at);
        }
        // Both fields are looked up on the c_2 class itself, so they are found whatever subclass
        // the entity is.
        Field field = org.andengine.c.c_2.class.getDeclaredField("children");
        field.setAccessible(true);
        Field shown = org.andengine.c.c_2.class.getDeclaredField("childrenVisible");
        shown.setAccessible(true);
        if (shown.getBoolean(entity)) {
            // toArray iterates over a copy, and each level adds two spaces of indent.
            for (Object child : ((List<?>) field.get(entity)).toArray()) {
                print((org.andengine.c.c_2) child, indent + "  ");
            }
        }
    }
}
