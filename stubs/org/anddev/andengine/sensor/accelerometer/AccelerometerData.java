/* Stand-in for AndEngine's AccelerometerData: the latest reading with x and y turned from the device's axes to the screen's by display rotation. */
package org.anddev.andengine.sensor.accelerometer;

import android.view.Surface;

import java.util.Arrays;

public class AccelerometerData {
	private float[] mValues = new float[3];
	private int mDisplayRotation;

	public AccelerometerData(int pDisplayRotation) {
		mDisplayRotation = pDisplayRotation;
	}

	public float getX() { return mValues[0]; }
	public float getY() { return mValues[1]; }
	public float getZ() { return mValues[2]; }

	/** Scene x grows to the right and y downward, so at rotation 0 x is Android's x negated. */
	public void setValues(float[] pValues) {
		float x = pValues[0], y = pValues[1];
		switch(mDisplayRotation) {
			case Surface.ROTATION_90: mValues[0] = y; mValues[1] = x; break;
			case Surface.ROTATION_180: mValues[0] = x; mValues[1] = -y; break;
			case Surface.ROTATION_270: mValues[0] = -y; mValues[1] = -x; break;
			default: mValues[0] = -x; mValues[1] = y;
		}
		mValues[2] = pValues[2];
	}

	public String toString() {
		return "Accelerometer: " + Arrays.toString(mValues);
	}
}
