package veltanor.alexey.princess3;

import veltanor.dvortsov.gameasd.GameASD;
import veltanor.dvortsov.gameasd.RoadASD;

/**
 * A level of this game: its road and the princess, steered by tilt while control is on.
 */
public class Game extends GameASD {
    MainActivity activity;

    public Game(MainActivity activity, int level) {
        super(activity, level);
        this.activity = activity;
        roadASD = new RoadASD(level, mapWidth);
        ballASD = new Ball(this);
    }

    @Override
    public void enableControl() {
        ((Ball) ballASD).controlled = true;
    }

    @Override
    public void disableControl() {
        ((Ball) ballASD).controlled = false;
    }
}
