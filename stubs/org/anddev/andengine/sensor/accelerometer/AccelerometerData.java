/* Stand-in for AndEngine's AccelerometerData: the latest accelerometer values as Android gives them. */
package org.anddev.andengine.sensor.accelerometer;

import java.util.Arrays;

public class AccelerometerData {
	private float[] mValues = new float[3];
	private int mAccuracy;

	public float getX() { return mValues[0]; }
	public float getY() { return mValues[1]; }
	public float getZ() { return mValues[2]; }
	public void setX(float pX) { mValues[0] = pX; }
	public void setY(float pY) { mValues[1] = pY; }
	public void setZ(float pZ) { mValues[2] = pZ; }
	public float[] getValues() { return mValues; }
	public int getAccuracy() { return mAccuracy; }
	public void setAccuracy(int pAccuracy) { mAccuracy = pAccuracy; }

	public void setValues(float[] pValues) {
		System.arraycopy(pValues, 0, mValues, 0, Math.min(3, pValues.length));
	}

	public String toString() {
		return "Accelerometer: " + Arrays.toString(mValues);
	}
}
