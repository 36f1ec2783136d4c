package veltanor.dvortsov.gameasd;

/**
 * The walker: she goes forward along y at a steady pace, sideways as the game steers, stands on
 * the step under her while within its half width, and falls off it otherwise.
 */
public class BallASD {
    /** How near in x and in y a bonus has to be to be taken. */
    public static final float REACH = 0.5f;
    public float x, y, z, size = 1, speed = 0.1f, fallSpeed;
    public boolean falling;
    public GameASD gameASD;

    public BallASD(GameASD gameASD) {
        this.gameASD = gameASD;
        RoadStepASD first = gameASD.roadASD.roadStepsASD[0];
        x = first.x;
        y = first.y;
        z = first.z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    /**
     * The sideways move of one step. None here: the game steers.
     */
    public float sideMove() {
        return 0;
    }

    public void step() {
        RoadASD road = gameASD.roadASD;
        if (falling) {
            // Game over once she is three units down; GameASD stops stepping her then.
            fallSpeed += 0.02f;
            z -= fallSpeed;
            if (z < -3) gameASD.gameOverASD();
            return;
        }
        y += speed;
        x += sideMove();
        RoadStepASD last = road.roadStepsASD[road.size - 1];
        if (y > last.y + 1) {
            gameASD.disableControl();
            gameASD.winASD();
            return;
        }
        // Past the last step she walks on the castle's ground, as wide as that step.
        int i = Math.round(y);
        RoadStepASD under = i < road.size ? road.roadStepsASD[i] : last;
        if (under == null || Math.abs(x - under.x) > RoadASD.STEP_HALF_WIDTH) {
            falling = true;
            gameASD.disableControl();
            return;
        }
        z = under.z;
        for (int b = 0; b < road.bonuses.size(); b++) {
            BonusASD bonus = road.bonuses.get(b);
            if (bonus != null && Math.abs(bonus.x - x) < REACH && Math.abs(bonus.y - y) < REACH) takeBonus(b);
        }
    }

    /**
     * Empties the bonus's slot and counts it in the level's score.
     */
    public BonusASD takeBonus(int index) {
        BonusASD bonus = gameASD.roadASD.bonuses.set(index, null);
        gameASD.levelScore++;
        gameASD.activityASD0.updateScoreCurrentLevel();
        return bonus;
    }
}
