/*
 * Base for the Robolectric tests: each test gets a MainActivity built through setup on a landscape
 * screen with a shadow accelerometer, and the loop thread is stopped after it. The helpers drive
 * input by tilt and press, and read back views, sounds and log lines; waitFor bridges the loop
 * thread and the main looper, which runs only when idle is called.
 */
package veltanor.dvortsov.gameasd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import veltanor.alexey.princess3.MainActivity;

/**
 * MainActivity started as the launcher starts it, on a landscape screen with an accelerometer,
 * and the means to drive it: tilt, press a button by its word, run the UI thread, stop the loop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class MainActivityCase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /**
     * Made anew by each start and used by tilt, so tilt reaches the activity made last.
     */
    Sensor accelerometer;

    @Before
    public void startActivity() {
        activity = start();
    }

    @After
    public void stopLoop() throws InterruptedException {
        // Interrupt then join waits until the loop thread has ended, so no step of it runs into
        // the next test; on a thread already ended both return at once.
        timer().interrupt();
        timer().join();
    }

    /** The loop's thread, which MainActivity holds as an ActivityASD0. */
    protected Thread timer() {
        return ((ActivityASD0) activity).timer;
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class);
        // The sensor is added before setup, so it is already there while setup runs the activity's
        // lifecycle.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager(controller.get())).addSensor(accelerometer);
        controller.setup();
        // Runs what the lifecycle posted to the main looper before the activity is handed back.
        idle();
        return controller.get();
    }

    private static SensorManager sensorManager(Context context) {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    protected void tilt(float sideways) {
        // The values are x sideways, y 0 and z 9.8, so tilt(-9.8) reads as a device turned fully
        // on its side.
        shadowOf(sensorManager(activity)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{sideways, 0, 9.8f}).setTimestamp(1).build());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for another thread's work, such as a win or game over, then runs what it posted. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 tries 10 ms apart, about two seconds, then it returns either way and the
        // caller's assertions decide.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // A last idle runs work posted just as the condition became true.
        idle();
    }

    protected List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // Depth first, each parent before its children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** The button (a MyButton's frame) that shows this word, or null. */
    protected View button(String word) {
        for (View view : views(activity.mainFrame)) {
            // The first TextView in that order with the word gives its parent, the button's frame.
            if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) return (View) view.getParent();
        }
        return null;
    }

    protected void press(String word) {
        // A word with no button makes button return null, so this throws.
        button(word).performClick();
        idle();
    }

    protected ShadowSoundPool soundPool() {
        return shadowOf(activity.soundsASD.soundPool);
    }

    protected static String lastLog(String text) {
        String found = null;
        // Each match overwrites the last, so the latest message is returned, or null when none
        // matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyServices")) {
            if (item.msg.contains(text)) found = item.msg;
        }
        return found;
    }
}
