/*
 * Collects the game's tunable values as static fields: scoring, fish type ids, timings, RGBA
 * colour components, screen positions and per-type speeds, plus one factory method. Fields marked
 * final are fixed; the others are plain statics that any code can reassign at runtime, so they
 * behave as shared mutable settings. The nested Type ids run from 0 to 20 without gaps, and
 * several arrays here line up against them. createCustomozedScene is the only behaviour: it loads
 * the storage textures through the activity, then builds the storage scene.
 */
package com.nordelio.games.res;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.scene.GameStorageScene;

/**
 * Extends CommonConst, so static names declared there can also be reached through Const.
 */
public class Const extends CommonConst {

	public static final String GAMEINFO_PREFERENCES = "GameInfo";

	// 短信计费开放
	public static boolean enableSMS = PortConst.enableSMS;
	/**
	 * A one-element int array, like SMS_CHALLENGE_MODE below; because the field is not final, it
	 * can be replaced with another array, and its entries can be changed in place.
	 */
	public static int[] SMS_LEVEL = { 1 };

	// 游戏短信计费关卡
	public static int[] SMS_CHALLENGE_MODE = { 105 };

	// 游戏自身的一些定义
	public static int GAME_MODEID = 0;

	public static class Direction {
		public static final int SINGLE = 0;
		public static final int DOUBLEACTION = 1;
	}

	public static class GAME_MODE {
		public static final int MORE_GAME_MODE = 3;
		public static final int GAME_MODE_SHOP = 4;
	}

	// 初始兆命个数
	public static int LIFE_COUNT = 3;
	/**
	 * 999999 is the largest six-digit number; MAX_FISH below is the largest five-digit one.
	 */
	public static int MAX_SCORE = 999999;
	// 显示鱼的最大值
	public static int MAX_FISH = 99999;

	// 此版本自动屏幕判断(提供此版本的横竖变量)
	public final static boolean SCREEN_LANDSCAPE = true;

	public static final long MAIN_MENU_ENTITY_INTERVAL = 10000;

	public static final long CHECK_CROSSING_INTERVAL = 1000;

	// Attr
	public static final int MAX_PER_TYPE_COUNT = 10;
	/**
	 * Six matches the number of entries in PATH_FISH and the number of rows in PATH_FISH_POND.
	 */
	public static final int ROUND_COUNT = 6;
	// 视图上最多鱼数
	public static final int MAX_FISHCOUNT = 12;

	public static float NET_SHIP_DISTANCE = 40;

	// Start Menu item Distance
	public static final float START_MENU_DISTANCE = 8;

	/*
	 * 加分的类型(混有物件序列)
	 */
	public static class Score {
		public static final int PEARL = 1000; // 珍珠分数
		public static final int SMARTFISH = 500; // 红鱼分数

		/**
		 * Twelve entries, the same count as the Type.NORMAL_FISH ids 0 to 11; by position, entry 5
		 * is 20 and entry 7 is 100, the largest.
		 */
		public static final int[] NORMAL_FISH = { 1, 1, 2, 3, 5, 20, 50, 100, 2,
			2, 2, 2 };
	}

	/*
	 * 游戏鱼的类别(混有物件序列)
	 */

	public static class Type {
		/*
		 * 普通鱼
		 */
		public static final int[] NORMAL_FISH = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
			10, 11 };

		/**
		 * Special ids continue directly after the last normal id, 11, so they start at 12.
		 */
		public static final int SMARTFISH = 12; // 小红鱼
		public static final int PEARL = 13; // 珍珠
		public static final int OCTOPUS = 14; // 章鱼
		public static final int STARFISH = 15; // 海星
		public static final int BOMB = 16; // 炸弹
		public static final int SCORE = 17;
		public static final int TIME = 18;
		public static final int DIRECTION_MODE = 19;
		public static final int DIRECTION_FLAG = 20;

		/**
		 * Equals the highest id, DIRECTION_FLAG at 20, plus one, so an array of this length has a
		 * slot for every id.
		 */
		public static final int COUNT = 21;// 所有的类型数
	}

	public static final int WORD_LESS_WIDTH = 110;

	/**
	 * Colour components here are floats from 0 to 1, and an alpha of 1 is fully opaque.
	 */
	public static class DarkBlueColor {
		public static float red = 0.09804f;
		public static float green = 0.6274f;
		public static float blue = 0.80784f;
		public static float alpha = 1;
	}

	/**
	 * This colour and RectBlankColor are partly transparent, with alpha 0.8 and 0.6.
	 */
	public static class GrayColor {
		public static float red = 0.648f;
		public static float green = 0.648f;
		public static float blue = 0.648f;
		public static float alpha = 0.8f;
	}

	public static class RectBlankColor {
		public static float red = 1f;
		public static float green = 1f;
		public static float blue = 1f;
		public static float alpha = 0.6f;
	}

	public static class RectDarkColor {
		public static float red = 0.0824f;
		public static float green = 0.6549f;
		public static float blue = 0.8392f;
		public static float alpha = 1;
	}

	// 游戏的纵坐标
	public static final float GAME_MENU_STARTY = 70.0f;
	public static final float GAME_PASSLEVEL_SCALE = 0.5f;
	public static final float GAME_STARTHINT_SCALE = 0.7f;

	public static final float SENSOR_SAVEHINT_SCALE = 0.6f;
	public static final float SENSOR_MENU_MOVETIME = 0.5f;

	// 游戏菜单的开始纵坐标
	public static final float GAMESTRAT_MENU_STARTY = 130;

	// 关卡得分显示隔几秒切换加减分显示
	public static final long POND_SHOW_FISH_COUNT_INTERVAl = 2000;
	public static final float POND_SHOW_FISH_COUNT_MOVE_TIME = 0.5f;

	// 关卡帮助的个数
	public static final int GAME_HELP_COUNT = 1;
	public static final int HELP_SIZE_WIDTH = 256;
	public static final int HELP_SIZE_HEIGHT = 256;

	// Wave and Wave speed /////////////////////

	public static final float BASIC_WAVE = 10;
	public static final float RANDOM_WAVE = 15;

	public static final float BASIC_WAVE_SPEED = 2;
	public static final float RANDOM_WAVE_SPEED = 3;

	public static final float NET_MOVE_UP_SPEED = 30;
	public static final float NET_MOVE_DOWN_SPEED = 2;
	public static final float SHIP_Y_SCALE = 0.16f;

	public static final float NET_LIMITED_SPEED = 3;

	public static final float NET_STEP_BY_STEP = 4;

	public static final float NET_HORIZON_WAVE = 25;

	public static final float WAVE_ZHENFU = 6;
	public static final float WAVE_PINLV = 0.20f;

	public static final float WAVE_LEFT_Y_SCALE = 0.20f;
	public static final float WAVE_RIGHT_Y_SCALE = 0.20f;
	public final static long MAINMENU_NET_DIVING_INTERVAL = 1000;

	public static long PEARL_SHINING_INTERVAL = 200;

	public static final int POUND_MAX_FISHCOUNT = 2;
	public static final int POUND_MAX_PEARL_COUNT = 2;
	public static final int POUND_MAX_SMARTFISH_COUNT = 2;

	public static final long PEARL_SHOW_DURATION = 8000;
	public static final long SMARTFISH_SHOW_DURATION = 6000;

	public static final int CLICK_RED_NUM = 5; // 点击五次以后就变红了
	public static final int CLICK_FINISH = 2; // 螃蟹点击次数
	/**
	 * Half of the starting time of 100 given by TIME_LAST_VALUE.
	 */
	public static final int TIME_RED_VALUE = 50; // 时间变红的值
	public static final int TIME_LAST_VALUE = 100; // 游戏初始时间
	public static final int TIME_PASS_STEP = 50; // 前进得到的步数

	public static final float DIALOG_BIG_VALUE = 1.15f; // 游戏的Dialog放大比例
	public static final float BUTTON_BIG_VALUE = 1.2f;

	public static final int BG_ENTITY_COUNT = 10;
	public static final int BG_ENTITY_TYPE_COUNT = 6;
	public static final int BG_LIGHT_COUNT = 20;

	public static final float BUTTON_DISTANCE_X = 20;
	public static final float BUTTON_DISTANCE_Y = 15;
	public static final float MODE_PICTURE_WIDHT = 400f; //模式图片的宽度
	public static final float MODE_PICTURE_HEIGHT = 400f; //模式图片的高度

	/**
	 * As a static final boolean with a constant value, this is a Java constant expression copied
	 * into every class that reads it, so a change only takes effect once those classes are
	 * rebuilt; ENABLE_HUD and ONCE_LOAD_ALL_RESOURES work the same way.
	 */
	public static final boolean DEBUG_MODE = false; // 调试模式

	public static final int REMAIN_TIME = 10;

	public static final int NORMAL_FISH_L = 4;
	// 中等鱼的缩放大小
	public static final float NORMAL_FISH_L_SCALE = 1.5f;
	/**
	 * One day in milliseconds, the same value as ONE_DAY_TIME_MILLIS.
	 */
	public static final long FISH_LIFE_CYCLE = 24 * 60 * 60 * 1000;

	public static final long UPDATE_POSITION_INTERVAL = 100;

	public static final float SMARTFISH_DETECT_DISTANCE_X = 200;
	public static final float SMARTFISH_DETECT_DISTANCE_Y = 80;
	public static final int BOMB_DISPLAY_DISTANCE_X = 200;

	public static final long GHOST_DEAD_DURATION = 5000;
	public static final long GHOST_DEAD_PROMPT = 1000;

	public static final long SPEEDSTONE_DEAD_PROMPT = 1000;

	public static final long TURTLE_DEAD_DURATION = 3000;

	public static final long CRAB_INVINCIBLE_DURATION = 6000;// 螃蟹无敌时刻
	public static final long CRAB_POWERFUL_DURATION = 6000;// 螃蟹放大大小
	public static final long CRAB_DEAD_DURATION = 3000;

	public static final long BOMB_SHOW_DURATION = 1000;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 is computed in int arithmetic and stays below
	 * Integer.MAX_VALUE before widening to long; adding a further factor such as 30 would overflow
	 * the int product before the widening.
	 */
	public static final long ONE_DAY_TIME_MILLIS = 24 * 60 * 60 * 1000;
	public static final long BOMB_ANIMATE_TIME = 1000;

	public static final long STARFISH_ADHERE_TIME = 4000;
	public static final long STARFISH_ADHERE_INTERVAL = 2000;
	public static final long STARFISH_SHOW_DURATION = 7000;

	public static final long OCTOPUS_SHOW_DURATION = 5000;

	public static final long HELPSCENE_SHOWTIME = 8000;

	public final static boolean ONCE_LOAD_ALL_RESOURES = false;
	public final static int MENU_SIMULATETIME = 1;
	public final static long LOADING_SIMULATE_TIME = 100;

	public final static boolean ENABLE_HUD = false;

	// 在开始显示"+5"的文字的格式
	public final static String ADD_SCORE_FORMAT = "+ %d";
	// 在开始显示"x20"的文字的格式
	public final static String X_SCORE_FORMAT = "X %d";

	public final static long VIBRATE_DURATION = 100;

	/**
	 * Not final, unlike the version strings below, so it can be reassigned at runtime.
	 */
	public static String GAME_NAME = "fishfever.inarcticocean";

	public final static String Version = "3.0.305";
	public final static String CHANNEL_VERSION = "05";

	public final static String VERSION_PREFERENCES = "Version";

	/**
	 * Six ascending values from 160 to 380; the gap is 36 after the first value and 46 between
	 * each later pair.
	 */
	public static final float[] PATH_FISH = { 160f, 196f, 242f, 288f, 334f,
		380f };
	/**
	 * Six rows of four values; in each row the first and third values differ while the second and
	 * fourth are equal, as in {200, 130, 590, 130}.
	 */
	public static final float[][] PATH_FISH_POND = {
		{ 200f, 130f, 590f, 130f }, { 190f, 152f, 600f, 152f },
		{ 170f, 184f, 610f, 184f }, { 160f, 216f, 620f, 216f },
		{ 170f, 248f, 630f, 248f }, { 180f, 290f, 590f, 290f } };

	/**
	 * 17 rows of two values, indexes 0 to 16, which is fewer than Type.COUNT; the twelve
	 * normal-fish rows come in groups of four with first values 60, 120 and 90, and row 13, at
	 * PEARL's id, is the only all-zero row.
	 */
	public static final float[][] SPEED = {
		{ 60f, 40f },
		{ 60f, 40f },
		{ 60f, 40f },
		{ 60f, 40f },

		{ 120f, 40f },
		{ 120f, 40f },
		{ 120f, 40f },
		{ 120f, 40f },

		{ 90f, 40f },
		{ 90f, 40f },
		{ 90f, 40f },
		{ 90f, 40f },

		{ 100f, 40f },

		{ 0f, 0f },

		{ 100f, 40f },

		{ 100f, 40f },

		{ 100f, 40f }

	};

	/**
	 * Same 17-row shape as SPEED but with smaller values; here rows 13 through 16 are all zero.
	 */
	public static final float[][] SPEED_POND = {
		{ 30f, 20f },
		{ 30f, 20f },
		{ 30f, 20f },
		{ 30f, 20f },

		{ 30f, 30f },
		{ 30f, 30f },
		{ 30f, 30f },
		{ 30f, 30f },

		{ 40f, 30f },
		{ 40f, 30f },
		{ 40f, 30f },
		{ 40f, 30f },

		{ 50f, 30f },

		{ 0f, 0f },

		{ 0f, 0f },

		{ 0f, 0f },

		{ 0f, 0f }
	};

	public static int SPETIAL_FISH_INTERVAL_SCALE = 1;

	// loads the game storage textures and returns the storage scene
	public static F2FScene createCustomozedScene(final F2FGameActivity pContext) {
		// Called first, so GameStorageScene is only constructed after this load call returns.
		pContext.mResource.loadGameStorageTextures();
		return new GameStorageScene(pContext);
	}

}
