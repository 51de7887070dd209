/* Stand-in for the analytics SDK's tracker (no analytics service here): it logs and keeps the
 * page views it is sent, in order. */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker {
	private static final EasyTracker TRACKER = new EasyTracker();
	private final List<String> mViews = new ArrayList<String>();

	public static EasyTracker getTracker() {
		return TRACKER;
	}

	public synchronized void sendView(String pView) {
		Log.i("Analytics", "view " + pView);
		mViews.add(pView);
	}

	public synchronized List<String> getViews() {
		return new ArrayList<String>(mViews);
	}
}
