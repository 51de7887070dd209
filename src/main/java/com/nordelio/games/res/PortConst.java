package com.nordelio.games.res;

/**
 * Settings of this port of the game.
 */
public class PortConst {
	// The SMS purchase gate (Const.SMS_CHALLENGE_MODE) stays in force.
	public static final boolean enableSMS = true;
	public static final boolean enableFaceBook = true;
	public static final boolean enableTwitter = true;
	public static final boolean enableGoogleAnalytics = true;
	public static final boolean enableLiteVersion = false;
	public static final boolean enableScoreGame = false;
	public static final boolean enableStoreMode = false;
	public static final boolean enableSubLevelOption = false;

	/**
	 * One row a level, columns as Const.Type: 0-11 normal fish of each type swimming at once,
	 * 12 smart fish, 13 pearls, 14 octopus, 15 starfish, 16 sharks (challenge mode only),
	 * 17 cumulative score target, 18 seconds (time mode), 19 flip the side after each spawn,
	 * 20 0 = start left to right.
	 */
	public static final int[][] LEVEL_INFO = {
		{ 2, 2, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 30, 60, 1, 0 },
		{ 2, 2, 2, 1, 0, 0, 0, 0, 1, 1, 0, 0, 1, 0, 0, 0, 1, 80, 60, 1, 1 },
		{ 2, 2, 2, 1, 1, 0, 0, 0, 1, 1, 1, 0, 1, 1, 1, 0, 1, 150, 70, 1, 0 },
		{ 2, 2, 2, 2, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 250, 70, 1, 1 },
		{ 1, 2, 2, 2, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 2, 400, 80, 1, 0 },
		{ 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 1600, 80, 1, 1 },
		{ 1, 1, 2, 2, 2, 2, 1, 1, 2, 2, 1, 1, 2, 1, 2, 1, 2, 2600, 90, 1, 0 },
	};
}
