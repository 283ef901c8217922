/* Stand-in for the hosted crash-report service's client: it starts nothing and sends nothing. */
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

	public static void start(Context context) {
	}
}
