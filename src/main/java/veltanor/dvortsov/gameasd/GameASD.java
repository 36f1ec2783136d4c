/*
 * Holds the state of one level: flags, score, ball, road and short-lived micro sprites. The loop
 * thread calls step each tick; it moves the ball until the game is over, then ticks the sprites
 * and drops the expired ones. winASD and gameOverASD set isGameOver at once, which stops the ball.
 * A background thread then waits a few seconds, clears isStarted so the loop stops calling step,
 * and shows the menu. A win also saves the best score and unlocks the next level.
 */
package veltanor.dvortsov.gameasd;

import android.util.Log;

import dvortsov.alexey.my_util.Storage;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public abstract class GameASD {
    public boolean isStarted, isGameOver;
    /**
     * Both delays are in seconds, as they are passed to TimeUnit.SECONDS.sleep.
     */
    public int mapWidth = 12, gameOverDelay = 3, winDelay = 3, level;
    public int levelScore = 0;
    public BallASD ballASD;
    public RoadASD roadASD;
    ActivityASD0 activityASD0;
    /**
     * Copy-on-write lets other threads add sprites while step walks the list.
     */
    public CopyOnWriteArrayList<MicroSpriteASD> allMicroSprites = new CopyOnWriteArrayList<>();

    public GameASD(ActivityASD0 mainActivity, int level){
        activityASD0 = mainActivity;
        this.level = level;
    }




    public void step() {
        if (!isGameOver) ballASD.step();
        for (int i = 0; i < allMicroSprites.size(); i++) {
            MicroSpriteASD ms = allMicroSprites.get(i);
            ms.step();
            if (ms.time <= 0) {
                // Removal shifts later sprites down one place, so i-- keeps the next one from
                // being skipped.
                allMicroSprites.remove(i);
                i--;
            }
        }
    }

    public abstract void disableControl();

    public abstract void enableControl();

    public void winASD() {
        isGameOver = true;
        Thread winThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Keeps the higher of the new and stored scores: stored 9 and new 7 leaves 9.
                Storage.setInt("level_" + level, activityASD0, Math.max(levelScore, Storage.getInt("level_" + level, activityASD0)));
                activityASD0.soundsASD.playSound(SoundsASD.WIN);
                try {
                    TimeUnit.SECONDS.sleep(winDelay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
                isStarted = false;

                activityASD0.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("", "win");
                        // Unlocks the next level without lowering progress: winning level 1 when
                        // level 4 is unlocked keeps 4.
                        Storage.setInt("level", activityASD0, Math.max(level + 1, Storage.getInt("level", activityASD0)));
                        activityASD0.myServices.askFeedback();
                    }
                });

                // showMenu posts to the UI thread itself, so calling it from this thread is fine.
                activityASD0.showMenu();

            }
        });
        winThread.start();
    }

    public void gameOverASD() {
        isGameOver = true;
        Thread goThread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    TimeUnit.SECONDS.sleep(gameOverDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                isStarted = false;
                activityASD0.myServices.adsControl.showAD();
                activityASD0.showMenu();

            }
        });
        goThread.start();
    }
}
