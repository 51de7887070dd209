/* Stand-in for the analytics SDK's tracker (no analytics service here): it logs the page views
 * it is sent. */
package com.google.analytics.tracking.android;

import android.util.Log;

public class EasyTracker {
	private static final EasyTracker TRACKER = new EasyTracker();

	public static EasyTracker getTracker() {
		return TRACKER;
	}

	public void sendView(String pView) {
		Log.i("Analytics", "view " + pView);
	}
}
