package com.nordelio.games.common;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Sends the page names the game reports to the analytics tracker.
 */
public class GoogleAnalyticsUtils {
	public static void setTracker(String pPageName) {
		EasyTracker.getTracker().sendView(pPageName);
	}
}
