package veltanor.alexey.princess3;

import veltanor.dvortsov.gameasd.BonusASD;
import veltanor.dvortsov.gameasd.MicroSpriteASD;

/**
 * A spark of a taken bonus: it flies out and up in the bonus's colour, spinning, until its time
 * runs out.
 */
public class BonusBlesk extends MicroSpriteASD {
    public float x, y, z, zTurn;
    public float[] color;
    float speedX, speedY;

    public BonusBlesk(BonusASD bonus, float angle) {
        x = bonus.x;
        y = bonus.y;
        z = bonus.z;
        color = bonus.color;
        speedX = (float) Math.cos(Math.toRadians(angle)) * 0.05f;
        speedY = (float) Math.sin(Math.toRadians(angle)) * 0.05f;
    }

    @Override
    public void step() {
        super.step();
        x += speedX;
        y += speedY;
        z += 0.02f;
        zTurn += 15;
    }
}
