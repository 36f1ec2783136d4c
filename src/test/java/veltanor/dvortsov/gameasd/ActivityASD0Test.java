/*
 * Checks ActivityASD0's lifecycle and error handling through MainActivity: the loop thread across
 * pause and resume, the uncaught-exception report, the ad result sent to analytics, and the menu
 * rebuilt on a configuration change. Reports are read back from the "MyServices" log tag through
 * lastLog.
 */
package veltanor.dvortsov.gameasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ActivityASD0Test extends MainActivityCase {

    @Test
    public void leavingMidLevelStopsTheLoopUntilResumeIsPressedWhileTheMenuLoopRestartsByItself() throws InterruptedException {
        // With the menu shown, pause ends the loop thread, which join waits for, and resume starts
        // it again with no Resume button.
        controller.pause();
        timer().join();
        controller.resume();
        assertTrue(timer().isAlive());
        assertNull(button("Resume"));

        press("Play");
        // Mid-level, resume leaves the ball still for 100 ms until Resume is pressed.
        controller.pause();
        timer().join();
        controller.resume();
        float y = activity.gameASD.ballASD.y;
        Thread.sleep(100);
        assertEquals(y, activity.gameASD.ballASD.y, 0);
        press("Resume");
        waitFor(() -> activity.gameASD.ballASD.y > y);
        assertTrue(activity.gameASD.ballASD.y > y);
        assertNull(button("Resume"));
    }

    @Test
    public void uncaughtExceptionIsReportedWithVersionAndCauseAndRestartsADeadLoop() throws InterruptedException {
        // The loop is stopped first so the test can check that a worker's crash brings it back
        // alive.
        stopLoop();
        Thread thread = new Thread(() -> {
            throw new RuntimeException("outer", new IllegalStateException("inner"));
        }, "worker");
        thread.start();
        thread.join();

        String report = lastLog("event ERROR");
        assertTrue(report.contains("Error in thread: worker"));
        assertTrue(report.contains("appVersion:Version:  1.0"));
        assertTrue(report.contains("Caused by: java.lang.IllegalStateException: inner"));
        // The report names the innermost cause, not the outer exception.
        assertFalse(report.contains("RuntimeException: outer"));
        assertTrue(timer().isAlive());
    }

    @Test
    public void uncaughtExceptionOnTheMainThreadIsReportedThenHandedOnSoTheAppEnds() throws InterruptedException {
        Throwable[] handedOn = new Throwable[1];
        // Installed before start, so this is the handler the activity's own handler hands
        // main-thread crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
        stopLoop();
        activity = start();
        RuntimeException crash = new RuntimeException("crash");
        // Calls the handler the activity installed directly, as if the main thread had thrown.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), crash);

        assertTrue(lastLog("event ERROR").contains("RuntimeException: crash"));
        assertSame(crash, handedOn[0]);
    }

    @Test
    public void adResultIsSentToAnalytics() {
        // Request code 1 with an OK result whose "result" extra is "rewarded".
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", "rewarded"));

        assertNotNull(lastLog("event AD: rewarded"));
    }

    @Test
    public void configurationChangeRebuildsAShownMenuForTheNewSizeAndNoneMidLevel() {
        MenuASD menu = ActivityASD0.menuASD;
        RuntimeEnvironment.setQualifiers("w480dp-h800dp-port");
        // Turning to 480 by 800 portrait makes screenH 800, so a Play button 0.14 of it is 112
        // high.
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        idle();

        assertEquals(800, activity.screenH);
        assertNotSame(menu, ActivityASD0.menuASD);
        assertEquals((int) (800 * 0.14f), button("Play").getLayoutParams().height);
        assertEquals(3, ActivityASD0.menuASD.buttons.size());

        // Mid-level, a further change must not bring the menu back.
        press("Play");
        RuntimeEnvironment.setQualifiers("w800dp-h480dp-land");
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        idle();
        assertNull(ActivityASD0.menuASD);
        assertNull(button("Play"));
    }
}
