/*
 * Static helpers that scale Math.random(), a double from zero up to but not including one, into
 * ints, longs, floats, booleans and doubles.
 */
package org.apache.commons.lang.math;

public final class RandomUtils {
	public static int nextInt() {
		return nextInt(Integer.MAX_VALUE);
	}

	public static int nextInt(int limit) {
		// The cast truncates toward zero, so a limit of zero yields 0.
		return (int) (Math.random() * limit);
	}

	public static long nextLong() {
		return (long) (Math.random() * Long.MAX_VALUE);
	}

	public static boolean nextBoolean() {
		return Math.random() > 0.5;
	}

	public static float nextFloat() {
		return (float) Math.random();
	}

	public static double nextDouble() {
		return Math.random();
	}
}
