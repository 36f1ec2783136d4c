/*
 * Builds the level 3 road twice from the same arguments and checks that both agree step by step,
 * stay within x 1 to 11, shift at most MAX_SHIFT between rows, and outnumber the steps of level 2.
 */
package veltanor.dvortsov.gameasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoadASDTest {

    @Test
    public void roadStaysInTheMapWindsNoMoreThanSheCanFollowAndIsTheSameForALevel() {
        RoadASD road = new RoadASD(3, 12);
        RoadASD again = new RoadASD(3, 12);
        assertEquals(road.size, road.roadStepsASD.length);
        assertTrue(road.size > new RoadASD(2, 12).size);
        for (int i = 0; i < road.size; i++) {
            RoadStepASD step = road.roadStepsASD[i];
            assertEquals(i, step.y, 0);
            assertTrue(step.x >= 1 && step.x <= 11);
            assertEquals(again.roadStepsASD[i].x, step.x, 0);
            assertEquals(again.roadStepsASD[i].type, step.type);
            if (i > 0) assertTrue(Math.abs(step.x - road.roadStepsASD[i - 1].x) <= RoadASD.MAX_SHIFT);
            // The first ten steps run straight: type 0 at x 6.
            if (i < 10) assertTrue(step.type == 0 && step.x == 6);
        }
        assertEquals(road.bonuses.size(), road.bonusesCount);
        for (BonusASD bonus : road.bonuses) assertTrue(bonus.y > 0);
    }
}
