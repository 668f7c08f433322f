/*
 * Base for the game tests: start() builds GameActivity, runs the looper through the splash and
 * reads the screen size from GameState. The touch helpers then take points in that game coordinate
 * space. Every helper needs start() to have run first, since they read activity, width and height.
 */
package pl.alrora.squarge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import pl.alrora.squarge.feedback.GameState;

/**
 * Drives GameActivity as a player would: touches go through the render view, shakes through the
 * sensor manager and time through the main looper.
 */
public abstract class GameDriver {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;
    protected float width, height, buttonHeight;

    /** Starts the activity and lets the splash run into the main menu. */
    protected void start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        run(3000);
        width = GameState.getScreenWidth();
        height = GameState.getScreenHeight();
        // Integer arithmetic after the cast: a width of 481 gives 3 * 481 = 1443, then / 4 = 360,
        // then / 5 = 72.
        buttonHeight = (3 * (int) width / 4) / 5;
    }

    protected static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected void touch(int action, float x, float y) {
        // The render view is the first child of the first child of the content frame.
        View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Scales game units to the view's pixels: x 240 with a game width of 480 on a 1080-pixel
        // view lands at 540.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / width, y * view.getHeight() / height, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        run(50);
    }

    /** Drags along the line at y in two moves, then lets the slide settle. */
    protected void swipe(float fromX, float toX, float y) {
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(MotionEvent.ACTION_MOVE, toX, y);
        touch(MotionEvent.ACTION_UP, toX, y);
        run(600);
    }

    protected void shake() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0, 0, SensorManager.GRAVITY_EARTH + 8f}).build());
    }

    /** Reads a field the program keeps to itself, declared on the owner's class or a superclass. */
    protected static Object field(Object owner, String name) throws Exception {
        // Walks from the owner's class up through its superclasses; the lookup error is rethrown
        // only after the class with no superclass has also been searched.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
    }
}
