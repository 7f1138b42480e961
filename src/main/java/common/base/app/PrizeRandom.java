package common.base.app;

import java.util.Random;

/**
 * Draws the prizes. maxReward is the top of the share reward; Splash lowers it for players who
 * already hold many coins.
 */
public class PrizeRandom {
    public static int maxReward = 20;
    private static final Random random = new Random();

    /** A whole number from min to max, both included. */
    public static int randomBetween(int min, int max) {
        // Needs max - min + 1 to be positive. randomBetween(0, 20) gives one of 21 values.
        return min + random.nextInt(max - min + 1);
    }
}
