package veltanor.alexey.princess3;

import veltanor.dvortsov.gameasd.BallASD;
import veltanor.dvortsov.gameasd.BonusASD;

/**
 * The princess: her walk frame and heading for the renderer, sparks where she takes a bonus.
 */
public class Ball extends BallASD {
    /** Sideways move a step for each unit of tilt. */
    public static final float STEERING = 0.015f;
    public int frame;
    /** Heading in degrees, 0 straight along the road, positive toward +x. */
    public float zTurnForRenderer;
    boolean controlled;

    public Ball(Game game) {
        super(game);
    }

    @Override
    public float sideMove() {
        // Tilting the right side down makes gravity[0] negative, and she goes right (+x).
        return controlled ? -((Game) gameASD).activity.gravityListener.gravity[0] * STEERING : 0;
    }

    @Override
    public void step() {
        float lastX = x;
        super.step();
        if (!falling) {
            frame++;
            zTurnForRenderer = (float) Math.toDegrees(Math.atan2(x - lastX, speed));
        }
    }

    @Override
    public BonusASD takeBonus(int index) {
        BonusASD bonus = super.takeBonus(index);
        for (int i = 0; i < 8; i++) gameASD.allMicroSprites.add(new BonusBlesk(bonus, i * 45));
        return bonus;
    }
}
