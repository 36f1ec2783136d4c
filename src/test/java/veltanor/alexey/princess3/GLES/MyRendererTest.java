/*
 * Drives MyRenderer by hand with the loop stopped, checking frame by frame how the camera eases
 * behind the ball.
 */
package veltanor.alexey.princess3.GLES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import veltanor.dvortsov.gameasd.GameASD;
import veltanor.dvortsov.gameasd.MainActivityCase;
import veltanor.dvortsov.gameasd.RoadStepASD;

public class MyRendererTest extends MainActivityCase {

    @Test
    public void framesEaseTheCameraBehindHerAndDrawOverTakenBonusesAndPastTheRoadsEnd() throws InterruptedException {
        press("Play");
        stopLoop();
        GameASD game = activity.gameASD;
        MyRenderer renderer = (MyRenderer) activity.gameViewASD.gameRendererASD;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1600, 960);

        // From 100 one frame takes cameraZTurn to 104; after 150 steps it has settled at 180.
        renderer.cameraZTurn = 100;
        renderer.onDrawFrame(null);
        assertEquals(104, renderer.cameraZTurn, 0.001f);
        for (int i = 0; i < 150; i++) {
            game.step();
            renderer.onDrawFrame(null);
        }
        assertEquals(180, renderer.cameraZTurn, 0.1f);
        assertEquals(game.ballASD.x, renderer.eyePosition[0], 0.01f);
        assertEquals(renderer.lookTo[1] - 2.5f, renderer.eyePosition[1], 0.01f);
        // lookTo's y is the ball's y modulo 40, and the eye stays 2.5 behind it.
        assertEquals(game.ballASD.y % 40, renderer.lookTo[1], 0.001f);

        // With the first bonus slot null and the ball two past the last step, a frame must still
        // draw, and the eye rises above z 7.
        game.roadASD.bonuses.set(0, null);
        RoadStepASD last = game.roadASD.roadStepsASD[game.roadASD.size - 1];
        game.ballASD.y = last.y + 2;
        renderer.onDrawFrame(null);
        assertTrue(renderer.eyePosition[2] > 7);
    }
}
