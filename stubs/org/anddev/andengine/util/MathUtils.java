/* Stand-in for the 2D engine's MathUtils: random numbers in a range, written from the game's calls. */
package org.anddev.andengine.util;

import java.util.Random;

public final class MathUtils {
	private static final Random RANDOM = new Random();

	private MathUtils() {
	}

	/** A random int from pMin to pMax, both included (the bounds may come in either order). */
	public static int random(int pMin, int pMax) {
		int min = Math.min(pMin, pMax);
		int max = Math.max(pMin, pMax);
		return min + RANDOM.nextInt(max - min + 1);
	}

	/** A random float between pMin and pMax (the bounds may come in either order). */
	public static float random(float pMin, float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
