/* Stand-in for AndEngine's MathUtils: random numbers and angle conversion. */
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {
	public static final Random RANDOM = new Random(System.nanoTime());

	public static float degToRad(float pDegree) { return (float) Math.toRadians(pDegree); }
	public static float radToDeg(float pRad) { return (float) Math.toDegrees(pRad); }
	/** @return a random int from pMin to pMax, both included. */
	public static int random(int pMin, int pMax) { return pMin + RANDOM.nextInt(pMax - pMin + 1); }
	public static float random(float pMin, float pMax) { return pMin + RANDOM.nextFloat() * (pMax - pMin); }
	public static boolean isPowerOfTwo(int n) { return n != 0 && (n & (n - 1)) == 0; }
}
