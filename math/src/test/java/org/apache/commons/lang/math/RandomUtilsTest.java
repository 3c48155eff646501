/*
 * Samples the generators 1000 times and checks that each value falls in its range. nextInt(10)
 * must be in 0 to 9, nextInt and nextLong non-negative, and nextFloat and nextDouble in [0, 1).
 * nextBoolean goes unchecked.
 */
package org.apache.commons.lang.math;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomUtilsTest {

    @Test
    public void valuesFallInTheirRanges() {
        for (int i = 0; i < 1000; i++) {
            int bounded = RandomUtils.nextInt(10);
            assertTrue(bounded >= 0 && bounded < 10);
            assertTrue(RandomUtils.nextInt() >= 0);
            assertTrue(RandomUtils.nextLong() >= 0);
            float f = RandomUtils.nextFloat();
            assertTrue(f >= 0f && f < 1f);
            double d = RandomUtils.nextDouble();
            assertTrue(d >= 0d && d < 1d);
        }
    }
}
