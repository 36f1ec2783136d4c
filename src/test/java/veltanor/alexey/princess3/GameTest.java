/*
 * Checks a level of Game end to end: the state at start, steering by tilt to a win, tilting off
 * the road into game over, taking a bonus and the width a step holds the ball. Most tests press
 * Play and then stop the loop, so game.step runs only when the test calls it and results are
 * checked between steps.
 */
package veltanor.alexey.princess3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dvortsov.alexey.my_util.Storage;

import veltanor.alexey.princess3.GLES.MyGameView;
import veltanor.dvortsov.gameasd.ActivityASD0;
import veltanor.dvortsov.gameasd.BonusASD;
import veltanor.dvortsov.gameasd.MainActivityCase;
import veltanor.dvortsov.gameasd.RoadASD;
import veltanor.dvortsov.gameasd.RoadStepASD;

public class GameTest extends MainActivityCase {

    /** Plays the level started by Play, tilting toward the next step, until it is won or lost. */
    private Game playSteered() throws InterruptedException {
        press("Play");
        stopLoop();
        Game game = (Game) activity.gameASD;
        game.winDelay = 0;
        game.gameOverDelay = 0;
        RoadASD road = game.roadASD;
        while (!game.isGameOver) {
            // Aims at the step after the ball's rounded y, clamped to the last step so the index
            // never runs past the road.
            RoadStepASD next = road.roadStepsASD[Math.min(Math.round(game.ballASD.y) + 1, road.size - 1)];
            // Tilt is ten times the ball's sideways offset from that step, capped at ±9.8; a ball
            // 0.3 right of the step gives a tilt of 3.
            tilt(Math.max(-9.8f, Math.min(9.8f, (game.ballASD.x - next.x) * 10)));
            game.step();
        }
        return game;
    }

    @Test
    public void startShowsTheGameViewScoreTotalAndMenuBehindWhichTheLevelWaits() throws InterruptedException {
        // Stored level 2 with best scores 3 and 4 for levels 0 and 1 must show as the total
        // "Score: 7".
        Storage.setInt("level", activity, 2);
        Storage.setInt("level_0", activity, 3);
        Storage.setInt("level_1", activity, 4);
        // The first activity's loop is stopped before a fresh activity starts and reads these
        // stored values.
        stopLoop();
        activity = start();

        assertTrue(activity.mainFrame.getChildAt(0) instanceof MyGameView);
        assertSame(activity.score, activity.mainFrame.getChildAt(1));
        assertEquals("Score: 7", activity.score.getText().toString());
        assertNotNull(button("Play"));
        assertNotNull(button("Paints"));
        assertNotNull(button("Settings"));
        assertEquals(2, activity.gameASD.level);
        assertFalse(activity.gameASD.isStarted);
    }

    @Test
    public void playWalksTheLevelSteeredByTiltToTheCastle() throws InterruptedException {
        Game game = playSteered();

        assertNull(ActivityASD0.menuASD);
        assertFalse(game.ballASD.falling);
        assertTrue(game.ballASD.y > game.roadASD.roadStepsASD[game.roadASD.size - 1].y);
        // A steered run takes every bonus, so levelScore equals bonusesCount.
        assertEquals(game.roadASD.bonusesCount, game.levelScore);
    }

    @Test
    public void tiltingOneWayWalksHerOffTheRoadIntoGameOverThenPlayReplaysTheLevel() throws InterruptedException {
        press("Play");
        stopLoop();
        Game game = (Game) activity.gameASD;
        game.gameOverDelay = 0;
        // Full tilt one way, held for every step, carries her off the road.
        tilt(-9.8f);
        while (!game.isGameOver) game.step();

        assertTrue(game.ballASD.falling);
        assertTrue(game.ballASD.z < -3);
        assertFalse(((Ball) game.ballASD).controlled);
        waitFor(() -> ActivityASD0.menuASD != null);
        assertNotNull(lastLog("ad shown"));
        assertNotNull(ActivityASD0.menuASD);

        press("Play");
        // Play after game over must build a new, started game at level 0.
        assertTrue(activity.gameASD != game && activity.gameASD.isStarted);
        assertEquals(0, activity.gameASD.level);
    }

    @Test
    public void takenBonusEmptiesItsSlotCountsInTheScoreAndBurstsIntoFadingSparks() throws InterruptedException {
        press("Play");
        stopLoop();
        Game game = (Game) activity.gameASD;
        BonusASD first = game.roadASD.bonuses.get(0);
        game.ballASD.x = first.x;
        // From 0.65 before the bonus, one step is too few to take it and the second takes it.
        game.ballASD.y = first.y - 0.65f;
        game.step();
        assertSame(first, game.roadASD.bonuses.get(0));
        game.step();
        // Runs what the game posted to the UI thread, such as the new score text.
        idle();

        assertNull(game.roadASD.bonuses.get(0));
        assertEquals("Score: 1/" + game.roadASD.bonusesCount, activity.score.getText().toString());
        assertEquals(8, game.allMicroSprites.size());
        BonusBlesk spark = (BonusBlesk) game.allMicroSprites.get(0);
        assertSame(first.color, spark.color);
        // Each step takes 50 from a sprite's time of 1000, so 20 steps bring it to 0 and the game
        // drops every spark.
        for (int i = 0; i < 20; i++) game.step();
        assertTrue(spark.time <= 0);
        assertTrue(game.allMicroSprites.isEmpty());
    }

    @Test
    public void winKeepsTheBestScoreUnlocksTheNextLevelAndBringsTheMenuBack() throws InterruptedException {
        // A stored best of 50 is above what this run scores, so it must be kept and shown.
        Storage.setInt("level_0", activity, 50);
        Game game = playSteered();
        waitFor(() -> ActivityASD0.menuASD != null);

        assertTrue(soundPool().wasResourcePlayed(R.raw.win));
        assertEquals(50, Storage.getInt("level_0", activity));
        assertEquals(1, Storage.getInt("level", activity));
        assertNotNull(lastLog("feedback asked"));
        assertNotNull(ActivityASD0.menuASD);
        assertEquals("Score: 50", activity.score.getText().toString());
    }

    @Test
    public void sheStandsWithinTheStepsHalfWidthAndFallsBeyondIt() throws InterruptedException {
        press("Play");
        stopLoop();
        Game game = (Game) activity.gameASD;
        RoadStepASD step = game.roadASD.roadStepsASD[1];
        // First 0.05 inside the 0.5 half width from step.x, then 0.05 beyond it.
        game.ballASD.x = step.x + RoadASD.STEP_HALF_WIDTH - 0.05f;
        game.step();
        assertFalse(game.ballASD.falling);
        assertTrue(((Ball) game.ballASD).controlled);

        game.ballASD.x = step.x + RoadASD.STEP_HALF_WIDTH + 0.05f;
        game.step();
        assertTrue(game.ballASD.falling);
        // Falling starts at once, but game over does not come in the same step.
        assertFalse(game.isGameOver);
    }
}
