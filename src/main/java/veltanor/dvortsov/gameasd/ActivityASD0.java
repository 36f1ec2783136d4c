/*
 * Base activity for the game: it builds a full-screen frame, starts the services and sounds, and
 * installs a crash handler that reports errors. A MyTimer thread runs the loop: each tick it steps
 * gameASD on its own thread, posts a step of every allMovable item to the UI thread, asks the GL
 * view to render, then sleeps to keep about sleepTime ms per tick. onResume starts the loop when
 * no game is running, or else shows a resume button whose click starts it; onPause interrupts it.
 * gameASD and gameViewASD must be set before the first onResume, since the loop and onResume read
 * them. Subclasses supply the sounds and fill in the hooks.
 */
package veltanor.dvortsov.gameasd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import dvortsov.alexey.my_util.ReliefTextView;
import dvortsov.alexey.my_util.Storage;
import dvortsov.alexey.my_util.UtilMetods;
import dvortsov.alexey.myservices.MyServices;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import veltanor.dvortsov.gameasd.GLES.GameViewASD;

public abstract class ActivityASD0 extends Activity {
    public GameViewASD gameViewASD;
    public FrameLayout mainFrame;
    public int screenW, screenH;

    public GameASD gameASD;
    /**
     * Static, so it outlives the activity instance; onConfigurationChanged rebuilds the menu only
     * when one has already been made.
     */
    public static MenuASD menuASD;
    public SoundsASD soundsASD;
    /**
     * Stepped by index on the UI thread once per tick.
     */
    public ArrayList<Movable> allMovable = new ArrayList<Movable>();
    ResumeButton resumeButton;

    public ReliefTextView score;
    public MyServices myServices;

    Thread timer;
    /**
     * Target tick length in milliseconds; 30 gives about 33 ticks per second.
     */
    public int sleepTime = 30;

    public String admobBanner = "ca-app-pub-0000000000000000/0000000000";
    public String analiticsId = "UA-00000000-0";

    public long lastAdTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes before the frame
        // is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainFrame = new FrameLayout(this);
        setContentView(mainFrame);

        // Made before the crash handler is installed, as sendError sends through it.
        myServices = new MyServices(analiticsId, this);

        getScreenSize();
        soundsASD = getSound();
        // Any uncaught exception on any thread is logged and sent to analytics. sendError then
        // restarts the loop thread if it has died. One on the main thread is then handed on to the
        // handler that was there before, as the main loop has ended and the app can't go on.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                String threadName;
                if (thread != null) threadName = thread.getName();
                else threadName = "noName/unCathed!";
                try {
                    sendError(ex, threadName);
                } finally {
                    // In finally so the previous handler still runs even when sendError throws.
                    if (thread == getMainLooper().getThread() && previousHandler != null) previousHandler.uncaughtException(thread, ex);
                }
            }
        });
    }

    /**
     * Builds the report from the thread name, a version line if the package lookup works, and the
     * trimmed stack trace, then logs it and sends it to analytics.
     */
    public void sendError(Throwable e, String threadName) {
        String text = "Exception|Error in thread: " + threadName + "\n";
        String versionName = null;
        try {
            versionName = getString(R.string.version)+":  " + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (versionName != null) text += "appVersion:" + versionName + "\n";
        if (e != null) {
            e.printStackTrace();
            StringWriter sw1 = new StringWriter();
            e.printStackTrace(new PrintWriter(sw1));
            // If the trace has "Caused by" at index 812, only the text from 812 on is kept; if it
            // is absent, indexOf gives -1, clamped to 0, so the whole trace is kept.
            int causedIndex = sw1.toString().indexOf("Caused by");
            causedIndex = Math.max(0, causedIndex);
            text += sw1.toString().substring(causedIndex);
        }
        Log.e("ERROR", text);
        myServices.sendAnalyticsEvent("ERROR", text);
        // When called from the loop's own catch blocks the timer is still alive, so no second loop
        // is started.
        if (!timer.isAlive()) {
            timer = new MyTimer();
            timer.start();
        }

    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void restartApp() {
        //FOR OVERRIDE!!!
    }

    public void createGame(int level) {
        //FOR OVERRIDE!!!
    }

    /**
     * The colour (r, g, b, a) that Paints recolours.
     */
    public float[] getColorToPaint() {
        //FOR OVERRIDE!!!
        return null;
    }

    /**
     * Callable from any thread, as GameASD calls it from background threads; the menu is built on
     * the UI thread and replaces the static one.
     */
    public void showMenu() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                menuASD = new MenuASD(ActivityASD0.this);
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sizes are read first so a rebuilt menu uses the new screen dimensions.
        getScreenSize();
        if (menuASD != null) showMenu();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is null when the returning activity set no intent; otherwise its "result" extra is
        // logged and sent as an "AD" event.
        if (data != null) {
            String result = data.getStringExtra("result");
            myServices.sendAnalyticsEvent("AD", result);
            Log.d("AD", result);
        }

    }


    class MyTimer extends Thread {
        long time;

        public MyTimer() {
            super();
            setName("gameControl");
            setPriority(Thread.MAX_PRIORITY);
        }

        @Override
        public void run() {
            // onPause's interrupt usually lands during sleep, which throws and clears the flag;
            // interrupt() in the catch sets it again so this test ends the loop.
            while (!isInterrupted()) {
                time = System.currentTimeMillis();

                // The game logic runs on this thread, not the UI thread; a failing step is
                // reported and the loop carries on.
                if (gameASD.isStarted) {
                    try {
                        gameASD.step();
                    } catch (Exception | Error e) {
                        sendError(e, "gameControl/MyTimerThread");
                    }
                }

                if (!allMovable.isEmpty()) {
                    // Posted without waiting, so if the UI thread lags these runnables can queue
                    // up behind each other.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (int i = 0; i < allMovable.size(); i++) {
                                    allMovable.get(i).step();
                                }
                            } catch (Exception | Error e) {
                                sendError(e, "gameControl/MainThread");
                            }
                        }
                    });
                }

                gameViewASD.requestRender();

                // Work time is clamped to 0..sleepTime: a 12 ms tick sleeps 18 ms, a 45 ms tick
                // sleeps 0, and a clock jump backwards gives a negative value, clamped to 0, so it
                // sleeps the full 30.
                int timeCompensation = (int) (System.currentTimeMillis() - time);
                if (timeCompensation < 0) {
                    timeCompensation = 0;
                }
                if (timeCompensation > sleepTime) {
                    timeCompensation = sleepTime;
                }
                try {
                    TimeUnit.MILLISECONDS.sleep(sleepTime - timeCompensation);
                } catch (InterruptedException e) {
                    interrupt();
                    e.printStackTrace();
                }
            }
            // MyTimer has no Runnable target, so Thread.run does nothing here.
            super.run();
        }
    }

    private class ResumeButton extends MyButton {
        public ResumeButton() {
            // The unit is 14% of screenH; the box is three units wide and one high, and the last
            // value centres that width. With screenH 1000 and screenW 1800: unit 140, width 420,
            // height 140, 340, and (1800 - 420) / 2 = 690.
            super(new Position((int) (screenH * 0.14f) * 3, (int) (screenH * 0.14f), (int) (screenH * 0.34f), (int) (screenW - (screenH * 0.14f) * 3) / 2),
                    R.drawable.button_0_fon, R.drawable.button_0_decor,
                    getString(R.string.resume), null, Color.WHITE,
                    ActivityASD0.this, MenuASD.buttonsColor, MenuASD.buttonPressedColor);
            mainFrame.addView(controlledView, viewParams);
        }

        /**
         * Clears the field so onPause does not remove the button a second time.
         */
        void remove() {
            mainFrame.removeView(controlledView);
            resumeButton = null;
        }

        @Override
        public void click() {
            // A fresh thread is needed because the one interrupted in onPause has ended and cannot
            // be restarted.
            remove();
            timer = new MyTimer();
            timer.start();
        }
    }

    public void addScoreText() {
        // Drops any earlier score view so only one is shown.
        if (score != null) mainFrame.removeView(score);
        score = new ReliefTextView(ActivityASD0.this);
        score.setText(getString(R.string.score) + gameASD.levelScore);
        score.setTextColor(Color.WHITE);
        score.setGravity(Gravity.CENTER);
        // A third of the shorter side, with the height a third of that: 1080x1920 gives 360x120.
        int w = Math.min(screenW, screenH) / 3;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w / 3);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        score.setBackgroundResource(R.drawable.frame1);
        // Index 1 puts it second in the frame's child order, above the view at index 0.
        mainFrame.addView(score, 1, params);
    }

    public void getScreenSize() {
        Point p = UtilMetods.getScreenParams(ActivityASD0.this);
        screenW = p.x;
        screenH = p.y;
    }

    public void updateScoreCurrentLevel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The "/count" part shows only when a road exists and has bonuses: score 7 with 12
                // bonuses shows the score string then "7/12".
                score.setText(getString(R.string.score) + gameASD.levelScore + (gameASD.roadASD != null && gameASD.roadASD.bonusesCount != 0 ? "/" + gameASD.roadASD.bonusesCount : ""));
            }
        });
    }

    public int getCurrentLevel() {
        return Storage.getInt("level", this);
    }

    /**
     * Shows the total of the stored scores for levels 0 up to the current level minus one; at
     * level 3 it adds level_0, level_1 and level_2.
     */
    public void updateScoreAllLevels() {
        if (score != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int result = 0;
                    for (int i = 0; i < getCurrentLevel(); i++) {
                        result += Storage.getInt("level_" + i, ActivityASD0.this);
                    }
                    score.setText(getString(R.string.score) + result);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Activity", "resume");
        myServices.adsControl.loadAD();
        // With no game running, the loop starts at once; with a game in progress, the player must
        // press the resume button to start it.
        if (!gameASD.isStarted) {
            timer = new MyTimer();
            timer.start();
        } else {
            resumeButton = new ResumeButton();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Activity", "pause");
        // Stops the loop; a showing resume button is removed so onResume can add a new one.
        timer.interrupt();
        if (resumeButton != null) {
            resumeButton.remove();
        }
    }

    /**
     * Called once from onCreate to supply soundsASD.
     */
    public abstract SoundsASD getSound();
}
