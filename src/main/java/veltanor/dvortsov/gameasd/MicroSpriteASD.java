package veltanor.dvortsov.gameasd;

/**
 * A short-lived sprite: its time runs down from 1000 each step, and GameASD.step drops it at 0.
 */
public class MicroSpriteASD {
    public int time = 1000;

    public void step() {
        time -= 50;
    }
}
