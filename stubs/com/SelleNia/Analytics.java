/*
 * Events go to logcat, slash-separated.
 */
package com.SelleNia;

import android.util.Log;

/** Stand-in for the outside analytics service, which is not rebuilt here: it logs each event. */
public final class Analytics {
	private Analytics() {
	}

	public static void logEvent(String category, String action, String label) {
		Log.i("Analytics", category + " / " + action + " / " + label);
	}
}
