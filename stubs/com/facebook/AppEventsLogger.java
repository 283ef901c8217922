/* Stand-in for the hosted app-events service's logger: it records nothing and sends nothing. */
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

	public static void activateApp(Context context) {
	}

	public static void deactivateApp(Context context) {
	}
}
