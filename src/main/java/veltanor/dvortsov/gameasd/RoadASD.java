package veltanor.dvortsov.gameasd;

import java.util.ArrayList;
import java.util.Random;

/**
 * A level's road: step i stands at y = i, winding in x inside the map, with bridges and bonuses.
 * The level seeds the random numbers, so a level always gives the same road.
 */
public class RoadASD {
    /** Half the width of a step; the step meshes are drawn this wide. */
    public static final float STEP_HALF_WIDTH = 0.5f;
    /** The most x shifts from one step to the next, less than the ball can follow in a step. */
    public static final float MAX_SHIFT = 0.4f;
    public RoadStepASD[] roadStepsASD;
    public int size, bonusesCount;
    /** A taken bonus leaves null in its slot. */
    public ArrayList<BonusASD> bonuses = new ArrayList<>();

    public RoadASD(int level, int mapWidth) {
        Random random = new Random(level);
        size = 60 + 20 * level;
        roadStepsASD = new RoadStepASD[size];
        float x = mapWidth / 2f;
        for (int i = 0; i < size; i++) {
            int type = 0;
            // The first ten steps are plain and straight.
            if (i >= 10) {
                x = Math.max(1, Math.min(mapWidth - 1, x + (random.nextFloat() * 2 - 1) * MAX_SHIFT));
                if (random.nextInt(6) == 0) type = 1 + random.nextInt(2);
            }
            roadStepsASD[i] = new RoadStepASD(x, i, 0, type);
            if (i % 5 == 0 && i > 0 && random.nextBoolean()) {
                bonuses.add(new BonusASD(x, i, 0.5f, new float[]{0.5f + random.nextFloat() / 2,
                        0.5f + random.nextFloat() / 2, 0.5f + random.nextFloat() / 2, 1}));
            }
        }
        bonusesCount = bonuses.size();
    }
}
