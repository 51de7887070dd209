package com.nordelio.games.common;

/**
 * Settings shared by the framework and the game. Const extends this class, so the game reads
 * these as Const.X as well.
 */
public class CommonConst {

	// Camera size in design units; RALE_SAMALL_VALUE scales design sizes to it.
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	public static final float RALE_SAMALL_VALUE = 1f;

	public static final int MAP_TILE_WIDTH = 30;
	public static final int MAP_TILE_HEIGHT = 30;

	public static boolean GAME_MUSIC_ON = true;
	// The help dialog shows on the first game of the process only.
	public static boolean GAME_HELP_SHOW = true;

	public static boolean GAME_STORAGE_MODE_ON = true;
	public static int GAME_STORAGE_MODE_LEVEL = 2;

	public static boolean IS_GAMEOVER = false;
	public static int PASS_LEVEL_NUM = 0;

	// Ranking
	public static final boolean USE_COMMON_HIGHSCORE_UI = true;
	public static String enterPlayerName = "";
	public static boolean enterPlayerNameOver = false;
	// The score of the last game that ended, recorded once by the next ranking screen.
	public static int LAST_ARENA_SCORE = 0;
	public static int LAST_ARENA_HIGHSCORE_NO = -1;
	// Made once per install and kept in preferences by F2FGameActivity.
	public static String CUSTOMER_ID = "";
}
