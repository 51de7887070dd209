/*
 * Runs one play session of a net-dragging fishing game. The player drags a net while a per-frame
 * update handler spawns, moves, collides and recycles pooled fish, sharks, starfish, smart fish,
 * octopuses and pearls. The constructor loads textures, fonts and strings before it builds the
 * background, the score, life and time displays and that handler, which makes its creation and
 * collision passes in a fixed order each frame and then checks time and level progress. A catch
 * launches a floating score text, and only when that text's animation ends is the score added,
 * which moves the progress bar and can pass the level. Dialogs open as child scenes, their buttons
 * are routed by mStatus, and catches are counted per type and written to a content provider when
 * play is left.
 */
package com.nordelio.games.scene;

import android.content.ContentValues;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.FixedStepXModifier;
import com.nordelio.games.common.GoogleAnalyticsUtils;
import com.nordelio.games.common.HudMenu;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.entity.FishEntity;
import com.nordelio.games.entity.Shark;
import com.nordelio.games.entity.SpriteSmartFish;
import com.nordelio.games.entity.SpriteStarFish;
import com.nordelio.games.entity.SpriteWaveNet;
import com.nordelio.games.entity.WaveSprite;
import com.nordelio.games.provider.Fish;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The scene has five layers (super(5, ...)): layer 1 holds bubbles, HUD backgrounds and most
 * creatures, layer 2 holds the ship, net, progress bars, ink and breaking nets, layer 3 holds the
 * score text and starfish, and the top layer holds floating score texts.
 */
public class GameScene extends F2FScene {

	// 是否是第一次游戏
	public boolean isFirstPlayGame = true;

	/**
	 * Red bar whose width is mScoreWidth * mScore4Get / mScore4PassLevel, so it fills once the
	 * points earned in the current level reach that level's share of the target.
	 */
	private Rectangle mScoreProgress;
	/**
	 * Gray track drawn under the progress bar, inset 5 scaled pixels top and bottom from the score
	 * text.
	 */
	private Rectangle mScoreProgressBlank;
	private TextureRegion mTRWave;
	/**
	 * Sized for the twelve fish types that createFish and resetAllFishes loop over, but
	 * loadTextures replaces the array with the one returned by the resource manager.
	 */
	private TiledTextureRegion[] mTRFishs = new TiledTextureRegion[12];
	private TextureRegion mTRNet;
	private TextureRegion mTRBG;
	private TextureRegion mTRScoreBG;
	private TextureRegion mTRLifeBG;
	private TextureRegion mTRRemainTimeBG;
	// 选择框背景
	private TextureRegion mDialogBtn1;
	private TextureRegion mDialogBtn2;
	// 选择框标题
	private String mTitle;
	// 选择框内容
	private String[] mText;
	// 选择框标题字体
	private Font mTitleFont;
	// 选择框内容字体
	private Font[] mTextFont;

	/**
	 * Both wave sprites use the same texture and start position and differ only in their parallax
	 * factors in iniBackGroud, so they drift in opposite directions.
	 */
	private Sprite mSpriteWave_Left;
	private Sprite mSpriteWave_Right;
	private TiledTextureRegion mTRShip;
	private Sprite mSpriteScoreBlank;
	private Sprite mSpriteLifeBlank;
	private TextureRegion mTRBubble;
	private TiledTextureRegion mTTRShark;
	private TiledTextureRegion mTTRSmartFish;
	private TextureRegion mTROctopus;
	private TextureRegion mTRInk;
	private TextureRegion mTRStarfish;
	private TiledTextureRegion mTTRPearl;

	// 显示分数字体
	private Font mFont;
	// 显示图例说明字体
	private Font mFontCaption;
	// 显示对话框标题字体
	private Font mFontTextDialogTitle;

	// 分数显示格式
	private String mStrScoreFormart;
	// 分数显示
	private ChangeableText mTextScore;
	/**
	 * Only the length of this format string is used, as the zero-padding width for the
	 * remaining-time text; the same holds for mStrScoreFormart and for mStrLifeFormart, which
	 * sizes the life text.
	 */
	private String mStrRemainFormart;

	// 生命显示格式
	private String mStrLifeFormart;
	/**
	 * Created only in mode 0 by iniLife, so updateLife must never run in the timed mode.
	 */
	private ChangeableText mTextLife;
	/**
	 * Format string filled with the current life count by iniLife and updateLife.
	 */
	private String mStrLife;

	/**
	 * HUD with every built-in display disabled; this scene draws its own score, life and time and
	 * uses the HUD mainly to hide or show it around dialogs.
	 */
	public HudMenu mHudMenu;

	/**
	 * Created lazily on the first showContextMenu call and reused afterwards.
	 */
	private ContextMenuScene mContextMenuScene;

	private String mStrTitleRules;

	private String mChallengeModeHint;
	/**
	 * Play mode read from game info: 0 is the life-based challenge mode with sharks, 1 is the
	 * timed mode with a countdown.
	 */
	private int level = 0;
	/**
	 * Only passed to the best-score lookup when the game-over dialog is built.
	 */
	private int subLevel = 0;
	/**
	 * Row of PortConst.LEVEL_INFO for the level being played; columns 0 to 11 give the slot count
	 * per fish type and named Const.Type columns give the score target, time, direction and counts
	 * of special creatures.
	 */
	private int insideIndex = 0;
	/**
	 * Cumulative score for the session; level targets in LEVEL_INFO are cumulative too, which is
	 * why checkPassLevel compares against the raw table value.
	 */
	private int mScore = 0;
	/**
	 * Seconds left in timed mode; it is decremented once per elapsed second and the game ends when
	 * it drops below zero.
	 */
	private int remainTime = 0;
	private ChangeableText remainTimeText;
	private int[] mStarLevel;

	private String mTimeModeHint;
	/**
	 * Lets the first updateRemainTime call seed remainTime and the tick timestamp; it is never set
	 * back to true, so later resets assign remainTime directly.
	 */
	private boolean isRemainTimeFirst = true;
	private long gameupdateTime;
	/**
	 * While true the update handler returns at once, freezing spawning, collisions and the
	 * countdown.
	 */
	public boolean isGameOver = false;
	/**
	 * True while the looping low-time warning sound is meant to be playing; enableHud, disableHud
	 * and operSound consult it to pause or resume that sound.
	 */
	public boolean isTimeLimitedPlaying = false;

	// 游戏结束类型
	public final int TIME_OVER = 0;
	/**
	 * Passed to setGameOver, which does not branch on the type.
	 */
	public final int LIFE_OVER = 1;

	// 鱼
	private FishEntity[][] mSpriteFishs = new FishEntity[12][Const.MAX_PER_TYPE_COUNT];
	// 炸弹
	private Shark[] mSpriteBomb = new Shark[Const.MAX_PER_TYPE_COUNT];
	// 五角星鱼
	private SpriteStarFish[] mSpriteStarFish = new SpriteStarFish[Const.MAX_PER_TYPE_COUNT];

	// 聪明鱼
	private SpriteSmartFish[] mSpriteSmartFish = new SpriteSmartFish[Const.MAX_PER_TYPE_COUNT];
	// 章鱼
	private WaveSprite[] mSpriteOctopus = new WaveSprite[Const.MAX_PER_TYPE_COUNT];
	// 明珠
	private AnimatedSprite[] mSpritePearl = new AnimatedSprite[Const.MAX_PER_TYPE_COUNT];

	// 墨汁对象池
	private ArrayList<Sprite> mSpriteInk = new ArrayList<Sprite>();

	// 五角星鱼最后一次被破坏时间
	private long[] mLastDestroyStarFish = new long[Const.MAX_PER_TYPE_COUNT];

	/**
	 * Per-slot timestamp of the last spawn or removal of a smart fish; a new one appears only
	 * after mIntervalSmartFish for that slot has passed.
	 */
	private long[] mLastDestroySmartFish = new long[Const.MAX_PER_TYPE_COUNT];
	// 章鱼最后一次被破坏时间
	private long[] mLastDestroyOctopus = new long[Const.MAX_PER_TYPE_COUNT];
	// 明珠最后一次被破坏时间
	private long[] mLastDestroyPearl = new long[Const.MAX_PER_TYPE_COUNT];
	// 五角星鱼创建时间间隔
	private long[] mIntervalStarFish = new long[Const.MAX_PER_TYPE_COUNT];

	/**
	 * Per-slot random delay in milliseconds, drawn between 5000 and 7000 by recordUpdateTime and
	 * resetAllFishes.
	 */
	private long[] mIntervalSmartFish = new long[Const.MAX_PER_TYPE_COUNT];
	// 章鱼创建时间间隔
	private long[] mIntervalOctopus = new long[Const.MAX_PER_TYPE_COUNT];
	// 明珠创建时间间隔
	private long[] mIntervalPearl = new long[Const.MAX_PER_TYPE_COUNT];
	// 渔网与渔船
	public SpriteWaveNet mSpriteNet;
	/**
	 * Ship sprite kept at the net's x so it appears to hold the net; createNet moves it each time
	 * the net is placed.
	 */
	public AnimatedSprite mSpriteShip;

	// 初始化网位置
	private float iniNetPositionX;
	/**
	 * Start position of the net, computed in loadInitialPosition; the net is put back here after
	 * each drop.
	 */
	private float iniNetPositionY;
	// 网可操作的最高点
	private float netLimitedY;

	// 初始游戏为从左到右
	private boolean mLeftToRight = true;
	// 配置生命初始值
	private int life = Const.LIFE_COUNT;
	// 临时的分数变量
	private int tempScore = 0;
	// 是否处于无敌状态
	public boolean isInvincibility = false;
	// 是否被章鱼墨汁粘住
	public boolean isAdhereByOctopus = false;
	// 是否处于五角星状态
	public boolean isAdhereByStarFish = false;
	// 粘在网上的五角星角标
	public int mAdhereStarFishIndex = 0;

	// 本关过关所需分数
	private int mScore4PassLevel = 0;
	// 得分进度
	private int mScore4Get = 0;
	/**
	 * Full progress-bar width, taken from the score text width so the bar exactly covers the text
	 * when full.
	 */
	private float mScoreWidth = 0;
	// 已经查看了短信发送的关卡
	private int clickLevelIndex = -1;

	// 是否是第一次显示短信发送提示
	private boolean isFirstShowSMSDialog = true;
	float[] sceneTouchdata = new float[5];

	// 子菜单状态
	public enum ChildSceneStatus {
		/**
		 * Tags which dialog is open so one shared pair of OK and Cancel callbacks can act
		 * differently per dialog.
		 */
		UNDIFINE, GAME_HELP_DIALOG, GAME_START_DIALOG, GAME_OVER_FAIL, GAME_OVER_OK, GAME_NEXLLEVEL, GAME_PASSALLLEVEL, GAME_PASSALLLEVEL_LITE
	}

	// 子菜单显示状态
	private ChildSceneStatus mStatus = ChildSceneStatus.UNDIFINE;
	// 结算分数
	private int mScoreValue = 0;

	// 分数更新队列
	private ArrayList<TextScore> mTextAddScore = new ArrayList<TextScore>();
	/**
	 * Point every floating score text flies to: the horizontal center and bottom edge of the score
	 * display, set in iniScore.
	 */
	private float mTargetScoreX = 0;
	private float mTargetScoreY = 0;

	/**
	 * Pool of net-break animations; hidden entries are reused before new ones are made.
	 */
	public ArrayList<BreakingNet> mBreakingNet = new ArrayList<BreakingNet>();

	/**
	 * Set by moveToNext so that the next resetAllFishes clears slots using the previous level's
	 * row, because insideIndex has already advanced.
	 */
	private boolean isPassLevel = false;
	/**
	 * Set when the last level is passed; it makes showGameOverDialog show the all-levels text and
	 * makes resetAllFishes use the last row.
	 */
	private boolean isPassAllLevel = false;
	/**
	 * Set by every dialog button so the touch that pressed it does not also vibrate or steer the
	 * net; cleared on the next ACTION_UP.
	 */
	private boolean isChildSceneClick = false;
	/**
	 * Dead zone for a drag step in unscaled pixels: moves of at most 5 horizontally and 3
	 * vertically are ignored.
	 */
	private float ERROR_VALUE_X = 5;
	private float ERROR_VALUE_Y = 3;
	/**
	 * Last touch position, updated on every accepted move so the net is steered by small relative
	 * steps.
	 */
	private float original_x;
	private float original_y;
	/**
	 * Defers resetAllFishes to the start of the next update frame so that the pools are reset on
	 * the update thread.
	 */
	private boolean isResetAllFishes = false;

	public boolean isChildSceneClick() {
		return isChildSceneClick;
	}

	@Override
	public void setChildSceneClick(boolean isChildSceneClick) {
		this.isChildSceneClick = isChildSceneClick;
	}

	/**
	 * Level indexes are read before loadResources and startGame because iniLife, iniRemainTime and
	 * the first hint all branch on level and insideIndex; resources must be loaded before
	 * startGame, which builds sprites from them.
	 */
	public GameScene(F2FGameActivity pContext) {
		super(5, pContext);

		CommonConst.IS_GAMEOVER = false;
		level = mContext.getMGameInfo().getMLevelIndex();
		subLevel = mContext.getMGameInfo().getMSubLevelIndex();
		insideIndex = mContext.getMGameInfo().getMInsideIndex();

		loadResources();
		loadScene();

		startGame();
	}

	@Override
	public void loadScene() {
		// Touch binding lets a touch that starts on a registered area keep reporting to it while
		// the finger moves.
		this.setOnSceneTouchListener(this);
		this.setTouchAreaBindingEnabled(true);
	}

	/**
	 * loadInitialPosition runs last because it needs the net texture loaded by loadTextures.
	 */
	private void loadResources() {
		loadTextures();
		loadFont();
		loadStringsFromXml();
		loadHelpPreferences();
		loadInitialPosition();
	}

	private void loadInitialPosition() {

		// The net starts one scaled net width right of screen center; for example, a 480-wide
		// camera, a 64-wide net and a scale of 1 give x = 304, and an 800-high camera gives y =
		// 100.
		iniNetPositionX = CommonConst.CAMERA_WIDTH / 2 + mTRNet.getWidth()
				* CommonConst.RALE_SAMALL_VALUE;
		iniNetPositionY = CommonConst.CAMERA_HEIGHT / 8f;
		netLimitedY = iniNetPositionY;
	}

	/**
	 * Takes the global help flag once and clears it, so only the first scene built after the flag
	 * was set shows the help image.
	 */
	public void loadHelpPreferences() {
		isFirstPlayGame = CommonConst.GAME_HELP_SHOW;
		if (isFirstPlayGame) {
			CommonConst.GAME_HELP_SHOW = false;
		}
		mContext.setGameInfo();

	}

	/**
	 * The time-mode hint is joined from two string resources and is later formatted with the score
	 * target and the time limit.
	 */
	private void loadStringsFromXml() {
		Resources res = mContext.getResources();
		mStrTitleRules = res.getString(R.string.game_title_rules);

		mChallengeModeHint = res.getString(R.string.captionMode1Str);
		mTimeModeHint = res.getString(R.string.captionMode2Str_1);
		mTimeModeHint = mTimeModeHint
				+ res.getString(R.string.captionMode2Str_2);

		mStrScoreFormart = res.getString(R.string.STR_SCORE_FORMART);
		mStrRemainFormart = res.getString(R.string.STR_REMAINTIME_FORMART);

		mStrLife = res.getString(R.string.STR_LIFE);
		mStrLifeFormart = res.getString(R.string.STR_LIFE_FORMART);
	}

	private void loadTextures() {

		// 背景图
		mTRBG = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.BG_NOMARL.mKey);
		mTRWave = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.BG_WAVE.mKey);
		// 鱼
		mTRFishs = mContext.mResource
				.getArrayTiledTextureRegionByKey(Resource.TILEDTURE.FISH.mKey);
		mTRNet = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MENU_NET.mKey);
		mTRBubble = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MENU_BUBBLE.mKey);
		mTRShip = mContext.mResource
				.getTiledTextureRegionByKey(Resource.TILEDTURE.BG_SHIP.mKey);
		mTRScoreBG = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MENU_SCORE.mKey);
		mTRLifeBG = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MENU_LIFE.mKey);
		mTRRemainTimeBG = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MENU_TIME.mKey);

		mTTRShark = mContext.mResource
				.getTiledTextureRegionByKey(Resource.TILEDTURE.SHARK.mKey);
		mTTRSmartFish = mContext.mResource
				.getTiledTextureRegionByKey(Resource.TILEDTURE.SMARTFISH.mKey);
		mTROctopus = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.GAME_OCTOPUS.mKey);
		mTRStarfish = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.GAME_STARFISH.mKey);
		mTTRPearl = mContext.mResource
				.getTiledTextureRegionByKey(Resource.TILEDTURE.PEARL.mKey);
		mTRInk = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.GAME_INK.mKey);
	}

	/**
	 * Runs every frame but acts only in timed mode (level 1) and before game over; it compares
	 * wall-clock time against the last tick, so a frame arriving 1.2 s after the tick still takes
	 * off only one second.
	 */
	private void updateRemainTime() {
		if (isGameOver || level != 1) {
			return;
		}
		// The first call seeds remainTime from the level row; for example, 60 counts down to 0,
		// which is still shown, and the next tick at -1 ends the game.
		if (isRemainTimeFirst) {
			remainTime = PortConst.LEVEL_INFO[insideIndex][Const.Type.TIME];
			gameupdateTime = System.currentTimeMillis();
			isRemainTimeFirst = false;
		}
		if (System.currentTimeMillis() - gameupdateTime >= 1000) {
			gameupdateTime = System.currentTimeMillis();
			remainTime--;
			if (remainTime >= 0) {
				// The warning loop starts once when remaining time falls to REMAIN_TIME or less,
				// and only if music is on; the flag stops it from restarting every second.
				if (remainTime <= Const.REMAIN_TIME && !isTimeLimitedPlaying) {
					Sound timeLimited = mContext.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_LIMITED_TIME.mKey);
					if (CommonConst.GAME_MUSIC_ON && mContext.mResource != null) {
						isTimeLimitedPlaying = true;
						timeLimited.setLooping(true);
						mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
					}
				} else if (remainTime > Const.REMAIN_TIME && isTimeLimitedPlaying) {
					isTimeLimitedPlaying = false;
					mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
				}
				// Pads the number to the length of the time format, for example 7 with a
				// three-character format shows as 007.
				remainTimeText.setText(getScoreFormatString(remainTime,
						mStrRemainFormart.length()));
			} else {
				if (CommonConst.GAME_MUSIC_ON) {
					mContext.mResource
							.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
					isTimeLimitedPlaying = false;
				}
				// Reports a time-out with the mode and level index to the analytics tracker before
				// ending the game.
				GoogleAnalyticsUtils.setTracker("play_end_"
						+ String.valueOf(mContext.getMGameInfo()
								.getMLevelIndex())
						+ "_"
						+ String.valueOf(mContext.getMGameInfo()
								.getMInsideIndex()
								+ "/failure/time"));
				setGameOver(TIME_OVER);
			}

		}
	}

	public HUD getHud() {
		return mHudMenu.mHud;
	}

	/**
	 * Every built-in HUD display is turned off before createHud so only the HUD container is made.
	 */
	private void loadHudMenu() {
		mHudMenu = new HudMenu(mContext, mFont, this, 0, 0);
		mHudMenu.mEnableRemainTime = false;
		mHudMenu.mEnableXLife = false;
		mHudMenu.mEnableLife = false;
		mHudMenu.mEnableLevel = false;
		mHudMenu.mEnableScore = false;
		mHudMenu.createHud();
	}

	/**
	 * The HUD must exist before the help or start dialog opens, because disableHud reads
	 * mHudMenu.mHud without a null check on mHudMenu.
	 */
	private void startGame() {
		iniBackGroud();
		iniScore();
		iniLife();
		iniRemainTime();

		initializeBubble();

		loadHudMenu();

		if (isFirstPlayGame) {
			showHelpDialog();
		} else {
			showStartHint();
		}
		mContext.getEngine().enableVibrator(mContext);
		// Seeds spawn timers so each special creature waits its first random interval after the
		// scene starts.
		recordUpdateTime();

		// 初始化横向纵向的属性
		mLeftToRight = PortConst.LEVEL_INFO[insideIndex][Const.Type.DIRECTION_FLAG] == 0;
		// Points needed inside this level, used to scale the progress bar; for example, cumulative
		// targets of 100 and 250 give 150 for level index 1 and 100 for index 0.
		mScore4PassLevel = insideIndex > 0 ? PortConst.LEVEL_INFO[insideIndex][Const.Type.SCORE]
				- PortConst.LEVEL_INFO[insideIndex - 1][Const.Type.SCORE]
				: PortConst.LEVEL_INFO[insideIndex][Const.Type.SCORE];

		// The order inside onUpdate matters: a pending reset hides old sprites before the spawn
		// passes refill them, ink is checked after octopuses may have sprayed, and pass checking
		// comes last so a level can be passed in the frame where its final score lands.
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isGameOver) {
					return;
				}
				checkSMSStatus();
				if (isResetAllFishes) {
					resetAllFishes();
					isResetAllFishes = false;
				}
				createNet();
				createFish();
				createBomb();
				createStarfish();
				createSmartFish();
				createOctopus();
				createPearl();
				checkInk();
				updateRemainTime();
				checkPassLevel();
			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Polls the SMS purchase state each frame while a level is waiting for it (clickLevelIndex not
	 * -1); a cancel writes out caught fish and returns to level selection.
	 */
	private void checkSMSStatus() {
		if (!Const.enableSMS) {
			return;
		}
		if (isSMSSendCanle) {
			// 取消短信
			isSMSSendCanle = false;
			clickLevelIndex = -1;
			GoogleAnalyticsUtils.setTracker("/Send_SMS/cancle");
			putFishToPond();
			mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		} else if (clickLevelIndex != -1) {
			// The first poll shows one dialog and logs the level; isFirstShowSMSDialog stops it
			// from reopening every frame.
			if (isFirstShowSMSDialog) {
				mContext.showMsgDialog(19);
				GoogleAnalyticsUtils.setTracker("/Send_SMS/send_in_level_"
						+ String.valueOf(clickLevelIndex + 1));
				isFirstShowSMSDialog = false;
			}
			// On status 0 the level's purchase is saved under key index + 100 and the wait ends;
			// play moves on only through setSMSNextProcess, which calls moveToNext.
			if (SMSConst.SMS_STATUS == 0) {
				// 发送成功，保存信息
				mContext.saveSMSSettings(String.valueOf(clickLevelIndex + 100));
				clickLevelIndex = -1;
				mContext.showMsgDialog(20);
			} else if (SMSConst.SMS_STATUS == 1) {
				// On status 1 another dialog is shown and the flag is re-armed, so the first
				// dialog is shown again on the next poll.
				isFirstShowSMSDialog = true;
				mContext.showMsgDialog(18);
			}
		}
	}

	@Override
	public void setSMSNextProcess() {
		moveToNext();
	}

	/**
	 * A level needs purchase only if index + 100 appears in SMS_CHALLENGE_MODE and that key is not
	 * yet stored; for example, index 3 checks key 103.
	 */
	private boolean checkIsNeedSMS(int index) {
		for (int i = 0; i < Const.SMS_CHALLENGE_MODE.length; i++) {
			if (index + 100 == Const.SMS_CHALLENGE_MODE[i]) {
				return !mContext.loadSMSPreferences(String.valueOf(index + 100));
			}
		}
		return false;
	}

	/**
	 * Fires when the cumulative score reaches the cumulative target of the current row; after a
	 * pass the next row's higher target or the score reset prevents it firing again.
	 */
	private void checkPassLevel() {
		// A level waiting for its SMS purchase is not passed on by a score above its target.
		if (clickLevelIndex == -1 && mScore >= PortConst.LEVEL_INFO[insideIndex][Const.Type.SCORE]) {
			// Background music and any low-time warning stop before the pass sound, so they do not
			// overlap.
			if (CommonConst.GAME_MUSIC_ON && mContext.mResource != null) {
				mContext.mResource
						.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
				if (isTimeLimitedPlaying) {
					mContext.mResource
							.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
				}
				mContext.mResource
						.playSound(Resource.SOUNDTURE.SOUND_PASSLEVEL);
			}
			GoogleAnalyticsUtils.setTracker("play_end_"
					+ String.valueOf(mContext.getMGameInfo().getMLevelIndex())
					+ "_"
					+ String.valueOf(mContext.getMGameInfo().getMInsideIndex()
							+ "/success/" + String.valueOf(mScore)));
			// After the last row the level index and both scores go back to zero and the
			// all-levels dialog opens; showGameOverDialog also sets isGameOver, which stops
			// further checks.
			if (insideIndex + 1 >= PortConst.LEVEL_INFO.length) {
				insideIndex = 0;
				tempScore = 0;
				mScore = 0;
				isPassAllLevel = true;
				loadPassAllLevelTips();
			} else {
				// The index advances before the purchase check, so the purchase check and any
				// later resume use the new row.
				insideIndex++;
				if (Const.enableSMS && checkIsNeedSMS(insideIndex)) {
					// 需要发送SMS短信
					isSMSSendCanle = false;
					mContext.showMsgDialog(17);
					clickLevelIndex = insideIndex;
				} else {
					moveToNext();
				}
			}
		}
	}

	/**
	 * Completes a level change: resets lives, the time value and the progress bar for the new row,
	 * snapshots the score in tempScore so a replay restarts from it, and asks for the sprite reset
	 * on the next frame.
	 */
	private void moveToNext() {
		isPassLevel = true;
		if (PortConst.enableGoogleAnalytics) {
			GoogleAnalyticsUtils.setTracker("/Level"
					+ String.valueOf(insideIndex + 1));
		}
		updateCurrentLevelInfo();
		isResetAllFishes = true;
		tempScore = mScore;
		mScore4Get = 0;
		mScoreProgress.setWidth(0f);
		mScore4PassLevel = insideIndex > 0 ? PortConst.LEVEL_INFO[insideIndex][Const.Type.SCORE]
				- PortConst.LEVEL_INFO[insideIndex - 1][Const.Type.SCORE]
				: PortConst.LEVEL_INFO[insideIndex][Const.Type.SCORE];
		mLeftToRight = PortConst.LEVEL_INFO[insideIndex][Const.Type.DIRECTION_FLAG] == 0;
		showStartHint();

	}

	@Override
	public void rePlayGame() {
		// Logs a replay of the current mode and level to the analytics tracker before resetting.
		GoogleAnalyticsUtils.setTracker("play_start_"
				+ String.valueOf(mContext.getMGameInfo().getMLevelIndex())
				+ "_"
				+ String.valueOf(mContext.getMGameInfo().getMInsideIndex()
						+ "/replay"));
		resetGame();
		showStartHint();
	}

	/**
	 * Restarts the current level: the score goes back to the value at the level's start, lives and
	 * time are refilled, and sticky states from ink and starfish are dropped.
	 */
	private void resetGame() {
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
		mScore = tempScore;
		mScore4Get = 0;
		mScoreProgress.setWidth(0);
		life = Const.LIFE_COUNT;
		isAdhereByOctopus = false;
		isAdhereByStarFish = false;
		if (PortConst.enableGoogleAnalytics) {
			GoogleAnalyticsUtils.setTracker("/ReplayGameScene");
		}
		mTextScore.setText(getScoreFormatString(mScore,
				mStrScoreFormart.length()));

		// Only the display of the current mode is refreshed, because the life text exists only in
		// mode 0 and the time text only in mode 1.
		if (level == 0) {
			updateLife();
		} else if (level == 1) {
			remainTime = PortConst.LEVEL_INFO[insideIndex][Const.Type.TIME];
			remainTimeText.setText(getScoreFormatString(remainTime,
					mStrRemainFormart.length()));
		}
		// Sprite clearing is deferred to the update thread; recordUpdateTime restarts spawn
		// timers, and isGameOver is cleared last so the update loop resumes only after everything
		// is set.
		isResetAllFishes = true;
		recordUpdateTime();
		isGameOver = false;
		CommonConst.IS_GAMEOVER = false;
	}

	@Override
	public void setGameOver(int pGameOverType) {
		isGameOver = true;
		if (!PortConst.enableStoreMode) {
			loadGameOverTips();
		}
	}

	private void loadFont() {
		mFontTextDialogTitle = mContext.mResource
				.getBaseFontByKey(Resource.FONT.DIALOG_TITLE.mKey);
		mFontCaption = mContext.mResource
				.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
		mFont = mContext.mResource
				.getBaseFontByKey(Resource.FONT.HUD_CONTEXT.mKey);
	}

	/*****
	 * 该方法是用来设置对话框的各种信息，包括背景、标题、内容以及内容字体
	 * 无需背景可设置对应背景为null
	 * 
	 * 设置提示信息之前需要设置背景，标题，内容，字体属性
	 * 
	 * @param pDialogBtn1
	 * @param pDialogBtn2
	 * @param pTitle
	 * @param pText
	 * @param pTitleFont
	 * @param pTextFont
	 */
	public void setDialogInfo(TextureRegion pDialogBtn1,
			TextureRegion pDialogBtn2, String pTitle, String[] pText,
			Font pTitleFont, Font[] pTextFont) {
		mDialogBtn1 = pDialogBtn1;
		mDialogBtn2 = pDialogBtn2;
		mTitle = pTitle;
		mText = pText;
		mTitleFont = pTitleFont;
		mTextFont = pTextFont;
	}

	/**
	 * Does not advance this scene itself; it stores the next index in the game info and lets the
	 * activity start the next level.
	 */
	public void setNextLevel() {
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
		// google
		GoogleAnalyticsUtils.setTracker("play_start_"
				+ String.valueOf(mContext.getMGameInfo().getMLevelIndex())
				+ "_"
				+ String.valueOf(mContext.getMGameInfo().getMInsideIndex()
						+ "/previous_level"));
		mContext.getMGameInfo().setMInsideIndex(insideIndex + 1);
		mContext.startNextLevel();
	}

	/**
	 * Shows the all-levels text dialog with no button textures; mStatus routes its buttons back to
	 * the mode menu.
	 */
	public void showPassAllHint() {
		TextureRegion dialogBtn1 = null;
		TextureRegion dialogBtn2 = null;
		String showMessage = mContext.getResources().getString(
				R.string.gameSucessfulOver);
		String[] text = { showMessage };
		Font[] textFont = { mFontCaption };
		setDialogInfo(dialogBtn1, dialogBtn2, mStrTitleRules, text,
				mFontTextDialogTitle, textFont);
		mStatus = ChildSceneStatus.GAME_PASSALLLEVEL;
		showTextDialog();
	}

	/**
	 * Formats the hint for the mode: mode 0 shows the cumulative score target, mode 1 the target
	 * and the time limit, and any other mode an empty message.
	 */
	public void showStartHint() {
		TextureRegion dialogBtn1 = null;
		TextureRegion dialogBtn2 = null;
		String showMessage = "";
		if (level == 0) {
			showMessage = String.format(mChallengeModeHint,
					PortConst.LEVEL_INFO[insideIndex][Const.Type.SCORE]);
		} else if (level == 1) {
			showMessage = String.format(mTimeModeHint,
					PortConst.LEVEL_INFO[insideIndex][Const.Type.SCORE],
					PortConst.LEVEL_INFO[insideIndex][Const.Type.TIME]);
		}
		String[] text = { showMessage };
		Font[] textFont = { mFontCaption };
		setDialogInfo(dialogBtn1, dialogBtn2, mStrTitleRules, text,
				mFontTextDialogTitle, textFont);
		mStatus = ChildSceneStatus.GAME_START_DIALOG;
		showTextDialog();
	}

	/**
	 * Both branches show the same dialog and differ only in mStatus, which makes OK replay in the
	 * lite build and go back to the mode menu otherwise.
	 */
	private void loadPassAllLevelTips() {
		if (PortConst.enableLiteVersion) {
			showGameOverDialog(true, true, mScore);
			mStatus = ChildSceneStatus.GAME_PASSALLLEVEL_LITE;
		} else {
			showGameOverDialog(true, true, mScore);
			mStatus = ChildSceneStatus.GAME_PASSALLLEVEL;
		}
	}

	/**
	 * Plays the fail sound only if music is on, vibrates for 200 ms and opens the failure dialog
	 * with the current cumulative score.
	 */
	@Override
	public void loadGameOverTips() {
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
			if (isTimeLimitedPlaying) {
				mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
			}
			mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_NOPASS);
		}
		mContext.getEngine().vibrate(200);
		showGameOverDialog(false, true, mScore);
		mStatus = ChildSceneStatus.GAME_OVER_FAIL;
	}

	// 显示游戏说明框
	@Override
	public void showHelpDialog() {
		// The help image dialog hides the HUD; onImageDialogCancelBtn either chains to the start
		// hint on first play or shows the HUD again.
		ImageDialog pChildScene = new ImageDialog(2,
				mContext.getEngine().getCamera(), null, 1f, mContext);
		disableHud();
		setChildScene(pChildScene, false, true, true);
		mStatus = ChildSceneStatus.GAME_HELP_DIALOG;
	}

	/**
	 * Uses the values stored by setDialogInfo, so setDialogInfo must be called first.
	 */
	private void showTextDialog() {
		TextDialog pChildScene = new TextDialog(3,
				mContext.getEngine().getCamera(), mTitle, mText, mTitleFont,
				mTextFont, mDialogBtn1, mDialogBtn2, mContext);
		disableHud();
		setChildScene(pChildScene, false, true, true);
	}

	private void unloadGameResource() {

	}

	/**
	 * Stores the result for showOKDialog and showGameOverDialog, which read it later; both
	 * branches open the same dialog path and a success also freezes the update loop.
	 */
	private void showGameOverDialog(boolean pIsSucced, boolean isPallAll,
			int pScoreValue) {
		CommonConst.IS_GAMEOVER = true;
		mScoreValue = pScoreValue;
		mIsSucced = pIsSucced;
		mIsPallAll = isPallAll;
		if (pIsSucced) {
			isGameOver = true;
			showOKDialog();
		} else {
			showOKDialog();
		}
	}

	/**
	 * Result flags kept between showGameOverDialog with arguments and the later dialog calls,
	 * including showScoreGame.
	 */
	private boolean mIsSucced;
	private boolean mIsPallAll;

	@Override
	public void showScoreGame() {
		showGameOverDialog();
	}

	@Override
	public void showOKDialog() {
		if (mIsPallAll && mIsSucced && PortConst.enableScoreGame) {
			mContext.showMsgDialog(12);
		} else {
			showGameOverDialog();
		}
	}

	@Override
	public void showGameOverDialog() {
		disableHud();
		// After passing all levels a text dialog is shown in place of the score dialog.
		if (isPassAllLevel) {
			showPassAllHint();

		} else {
			// The third argument is true only for a success that is not the last level; the level
			// label is 1-based, for example mode 0 and insideIndex 2 give "1-3".
			GameOverDialog pChildScene = new GameOverDialog(mContext
					.getEngine().getCamera(), mContext, (mIsSucced && !mIsPallAll), mIsSucced,
					String.valueOf(level + 1) + "-" + String.valueOf(insideIndex + 1), 
					mContext.getMGameInfo().getMaxLevelScoreByIndex(level, subLevel, insideIndex),
					mScoreValue, false, 
					mContext.getMGameInfo().getStarClassification(mStarLevel, mScoreValue), 
					mContext.getMGameInfo().getStarClassification(mStarLevel, mScoreValue));
			setChildScene(pChildScene, false, true, true);
		}

	}

	@Override
	public void onMenuBtn() {
		// Each dialog button sets isChildSceneClick first so the same touch does not move the net.
		isChildSceneClick = true;
		backToUpMenu();
	}

	@Override
	public void onReplayBtn() {
		isChildSceneClick = true;
		rePlayGame();
	}

	@Override
	public void onNextLevelBtn() {
		isChildSceneClick = true;
		setNextLevel();
	}

	@Override
	public void onImageDialogCancelBtn() {
		isChildSceneClick = true;
		// On the very first play the help image leads into the start hint; afterwards closing it
		// just shows the HUD again.
		if (isFirstPlayGame) {
			showStartHint();
			isFirstPlayGame = false;
		} else {
			enableHud();
		}
	}

	// 明细弹窗确定点击
	@Override
	public void onTextDialogOKBtn() {
		// Music restarts before any routing because the pass and fail paths paused it.
		setMusicOn();
		isChildSceneClick = true;
		// The action depends on which dialog set mStatus: the start hint resumes play, failure and
		// lite completion replay, and full completion returns to the mode menu.
		switch (mStatus) {
		case GAME_START_DIALOG:
			enableHud();
			break;
		case GAME_OVER_FAIL:
			rePlayGame();
			break;
		case GAME_OVER_OK:
			rePlayGame();
			break;
		case GAME_PASSALLLEVEL:
			backToModeMenu();
			break;
		case GAME_PASSALLLEVEL_LITE:
			rePlayGame();
			break;
		case UNDIFINE:
			enableHud();
			break;
		default:
			break;
		}
	}

	// 明细弹窗取消点击
	@Override
	public void onTextDialogCancelBtn() {
		setMusicOn();
		isChildSceneClick = true;
		// Cancel leaves the game: failure and next-level dialogs return to the level menu, and
		// both completion states return to the mode menu.
		switch (mStatus) {
		case GAME_OVER_FAIL:
			backToUpMenu();
			break;
		case GAME_PASSALLLEVEL:
			backToModeMenu();
			break;
		case GAME_PASSALLLEVEL_LITE:
			backToModeMenu();
			break;
		case GAME_NEXLLEVEL:
			backToUpMenu();
			break;
		default:
			break;
		}
	}

	public void setMusicOn() {
		// 设置按钮打开开关
		if (CommonConst.GAME_MUSIC_ON && mContext.mResource != null) {
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
	}

	@Override
	public void enableHud() {
		if (CommonConst.GAME_MUSIC_ON && isTimeLimitedPlaying) {
			mContext.mResource
					.playSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
		}
		if (mHudMenu.mHud != null) {
			mHudMenu.mHud.setVisible(true);
		}
	}

	@Override
	public void disableHud() {
		if (isTimeLimitedPlaying) {
			mContext.mResource
					.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
		}
		if (mHudMenu.mHud != null) {
			mHudMenu.mHud.setVisible(false);
		}
	}

	@Override
	public void operSound(boolean isPlay) {
		if (isPlay) {
			if (CommonConst.GAME_MUSIC_ON && !CommonConst.IS_GAMEOVER
					&& isTimeLimitedPlaying && remainTime <= Const.REMAIN_TIME) {
				mContext.mResource
						.playSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
			}
		} else {
			mContext.mResource
					.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
		}
	}

	// /////////////////////////
	// 菜单管理
	// ///////////////////////////
	@Override
	public ContextMenuScene getmContextMenuScene() {
		return mContextMenuScene;
	}

	@Override
	public void clearContextMenu() {
		mContextMenuScene.clearContextMenu(F2FGameActivity.Status.GAME);
	}

	@Override
	public void showContextMenu() {
		disableHud();
		if (mContextMenuScene == null) {
			mContextMenuScene = new ContextMenuScene(mContext.getEngine()
					.getCamera(), mContext);
			setChildScene(mContextMenuScene, false, true, true);
		} else {
			mContextMenuScene.loadScene(false);
			setChildScene(mContextMenuScene, false, true, true);
		}
	}

	/**
	 * Caught fish are written out before the scene is dropped, because mFish4PondList lives only
	 * in this scene.
	 */
	public void backToModeMenu() {
		putFishToPond();
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
		disableHud();
		if (PortConst.enableSubLevelOption) {
			mContext.resetSubLevelScene();
		}
		mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		mContext.resetGameScene();
	}

	@Override
	public void backToUpMenu() {
		putFishToPond();
		CommonConst.PASS_LEVEL_NUM = 0;
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
		if (mHudMenu != null) {
			mHudMenu.destory();
		}
		disableHud();
		if (PortConst.enableSubLevelOption) {
			mContext.resetSubLevelScene();
			mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
		} else {
			mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		}
		unloadGameResource();
		mContext.resetGameScene();
	}

	/**
	 * Gives every slot a fresh random delay and a start time of now; for example, a pearl interval
	 * of 8000 ms keeps the first pearl from appearing for 8 seconds.
	 */
	private void recordUpdateTime() {
		for (int i = 0; i < Const.MAX_PER_TYPE_COUNT; i++) {
			// 聪明鱼
			mIntervalSmartFish[i] = (long) MathUtils.random(5000f, 7000f);
			mLastDestroySmartFish[i] = System.currentTimeMillis();
			// 五角星鱼
			mIntervalStarFish[i] = (long) MathUtils.random(6000f, 8000f);
			mLastDestroyStarFish[i] = System.currentTimeMillis();

			mIntervalOctopus[i] = (long) MathUtils.random(4000f, 6000f);
			mLastDestroyOctopus[i] = System.currentTimeMillis();
			// 明珠
			mIntervalPearl[i] = (long) MathUtils.random(5000f, 11000f);
			mLastDestroyPearl[i] = System.currentTimeMillis();
		}
	}

	// 分数更新函数
	private void setScore(int pScore) {
		mScore += pScore;
		mScore4Get += pScore;
		mTextScore.setText(getScoreFormatString(mScore,
				mStrScoreFormart.length()));
		// 更新分数进度
		mScoreProgress.setWidth(mScoreWidth * mScore4Get
				/ mScore4PassLevel);
	}

	// 鱼拾取消息处理
	private void updateGameScore(int pScore, float px, float py) {
		createTextAddScore(px, py, pScore);
	}

	// 背景创建及添加
	private void iniBackGroud() {
		// The auto parallax background scrolls at 10; factor 0 keeps the backdrop still while
		// factors -8 and 10 move the two wave strips opposite ways.
		final float cameraWidth = CommonConst.CAMERA_WIDTH;
		final float cameraHeight = CommonConst.CAMERA_HEIGHT;

		this.mSpriteWave_Left = new Sprite(0, CommonConst.CAMERA_HEIGHT * 0.2f,
				mTRWave.getWidth() * CommonConst.RALE_SAMALL_VALUE,
				mTRWave.getHeight() * CommonConst.RALE_SAMALL_VALUE, mTRWave);
		this.mSpriteWave_Right = new Sprite(0, CommonConst.CAMERA_HEIGHT * 0.2f,
				mTRWave.getWidth() * CommonConst.RALE_SAMALL_VALUE,
				mTRWave.getHeight() * CommonConst.RALE_SAMALL_VALUE, mTRWave);

		final Sprite background = new Sprite(0, 0, cameraWidth, cameraHeight,
				mTRBG);
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 10);
		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(0,
				background));
		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(-8,
				mSpriteWave_Left));
		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(10,
				mSpriteWave_Right));
		this.setBackground(autoParallaxBackground);

		// 渔船
		float shipX = CommonConst.CAMERA_WIDTH / 2 - mTRShip.getTileWidth()
				* CommonConst.RALE_SAMALL_VALUE;
		float shipY = CommonConst.CAMERA_HEIGHT * 0.16f;
		float shipWidth = mTRShip.getTileWidth()
				* CommonConst.RALE_SAMALL_VALUE;
		float shipHeight = mTRShip.getTileHeight()
				* CommonConst.RALE_SAMALL_VALUE;
		mSpriteShip = new AnimatedSprite(shipX, shipY, shipWidth, shipHeight,
				mTRShip);
		// Loops the ship frames at 300 ms each.
		mSpriteShip.animate(300, true);
		this.getLayer(2).addEntity(mSpriteShip);
	}

	private void initializeBubble() {
		// Two bubble emitters along the bottom edge, centered at one eighth and three quarters of
		// the screen width.
		initializeBubble(CommonConst.CAMERA_WIDTH / 8, CommonConst.CAMERA_HEIGHT);
		initializeBubble(CommonConst.CAMERA_WIDTH * 3 / 4,
				CommonConst.CAMERA_HEIGHT);
	}

	private void initializeBubble(float pCenterX, float pCenterY) {
		// Each emitter spans a quarter of the screen width and 10 scaled pixels in height and
		// emits 1 to 3 particles per second up to 30 at once; additive blending makes the bubbles
		// glow.
		final ParticleSystem particleSystem = new ParticleSystem(
				new RectangleParticleEmitter(pCenterX, pCenterY,
						CommonConst.CAMERA_WIDTH / 4,
						10 * CommonConst.RALE_SAMALL_VALUE), 1, 3, 30,
				mTRBubble);
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystem
				.addParticleInitializer(new VelocityInitializer(0, 0,
						-5 * CommonConst.RALE_SAMALL_VALUE, -20
								* CommonConst.RALE_SAMALL_VALUE));
		particleSystem.addParticleModifier(new ScaleModifier(0.1f, 0.24f, 0,
				20 * CommonConst.RALE_SAMALL_VALUE));

		particleSystem
				.addParticleModifier(new FixedStepXModifier(
						CommonConst.CAMERA_WIDTH / 4 - 10
								* CommonConst.RALE_SAMALL_VALUE,
						CommonConst.CAMERA_WIDTH / 4 + 10
								* CommonConst.RALE_SAMALL_VALUE, 0,
						20 * CommonConst.RALE_SAMALL_VALUE));

		// Particles expire after 20 seconds times the scale factor.
		particleSystem.addParticleModifier(new ExpireModifier(
				20 * CommonConst.RALE_SAMALL_VALUE));
		this.getLayer(1).addEntity(particleSystem);

	}

	// 分数创建及添加
	private void iniScore() {

		mSpriteScoreBlank = new Sprite(CommonConst.CAMERA_WIDTH / 32f,
				CommonConst.CAMERA_HEIGHT / 48,
				mTRScoreBG.getWidth() * CommonConst.RALE_SAMALL_VALUE,
				mTRScoreBG.getHeight() * CommonConst.RALE_SAMALL_VALUE,
				mTRScoreBG);

		// The text holds as many characters as the score format string, and the score is
		// zero-padded to that length.
		mTextScore = new ChangeableText(0, 0, mFont, getScoreFormatString(
				mScore, mStrScoreFormart.length()), mStrScoreFormart.length());

		// The text sits two fifths into the score background both across and down, shifted up by
		// half its height.
		mTextScore.setPosition(mSpriteScoreBlank.getX() + mTRScoreBG.getWidth()
				* CommonConst.RALE_SAMALL_VALUE * 2f / 5f,
				mSpriteScoreBlank.getY() + mTRScoreBG.getHeight()
						* CommonConst.RALE_SAMALL_VALUE * 2f / 5f
						- mTextScore.getHeight() / 2);

		// The track is inset 5 scaled pixels top and bottom, while the bar uses the full text
		// height and starts at width 0.
		mScoreProgressBlank = new Rectangle(mTextScore.getX(), mTextScore
				.getY()
				+ 5 * CommonConst.RALE_SAMALL_VALUE, mTextScore.getWidth(),
				mTextScore.getHeight() - 10 * CommonConst.RALE_SAMALL_VALUE);

		mScoreProgress = new Rectangle(mTextScore.getX(), mTextScore.getY(), 0,
				mTextScore.getHeight());
		// 初始化分数宽度比例
		mScoreWidth = mTextScore.getWidth();

		mScoreProgressBlank.setColor(Const.GrayColor.red,
				Const.GrayColor.green, Const.GrayColor.blue,
				Const.GrayColor.alpha);
		mScoreProgress.setColor(1, 0, 0, 0.8f);

		getLayer(1).addEntity(mSpriteScoreBlank);
		getLayer(2).addEntity(mScoreProgressBlank);
		getLayer(2).addEntity(mScoreProgress);
		getLayer(3).addEntity(mTextScore);

		// Floating scores aim at the bottom center of the score text.
		mTargetScoreX = mTextScore.getX() + mTextScore.getWidth() / 2;
		mTargetScoreY = mTextScore.getY() + mTextScore.getHeight();
	}

	// 数字前补0至指定长度
	private String getScoreFormatString(int pValue, int pLenght) {
		String str = String.valueOf(pValue);
		int length = str.length();
		// 补0操作
		for (int i = 0; i < (pLenght - length); i++) {
			str = "0" + str;
		}
		return str;
	}

	// 生命创建及添加
	private void iniLife() {

		// Life display exists only in mode 0 and is placed 1/32 of the width in from the right
		// edge.
		if (level == 0) {
			mSpriteLifeBlank = new Sprite(CommonConst.CAMERA_WIDTH
					- CommonConst.CAMERA_WIDTH / 32f - mTRLifeBG.getWidth()
					* CommonConst.RALE_SAMALL_VALUE,
					CommonConst.CAMERA_HEIGHT / 48, mTRLifeBG.getWidth()
							* CommonConst.RALE_SAMALL_VALUE,
					mTRLifeBG.getHeight() * CommonConst.RALE_SAMALL_VALUE,
					mTRLifeBG);

			// Capacity comes from the life format string length while the shown text comes from
			// mStrLife.
			mTextLife = new ChangeableText(0, 0, mFont, String.format(mStrLife,
					life), mStrLifeFormart.length());

			mTextLife.setPosition(CommonConst.CAMERA_WIDTH
					- CommonConst.CAMERA_WIDTH / 32f - mSpriteLifeBlank
					.getWidth()
					/ 2, mSpriteLifeBlank.getY() + mSpriteLifeBlank.getHeight()
					/ 2 - mTextLife.getHeight() / 2);
			getLayer(1).addEntity(mSpriteLifeBlank);
			getLayer(2).addEntity(mTextLife);
		}
	}

	// 剩余时间初始化
	private void iniRemainTime() {

		// The timed mode reuses the mSpriteLifeBlank field for its time background, in the same
		// top-right slot as the life display.
		if (level == 1) {
			mSpriteLifeBlank = new Sprite(CommonConst.CAMERA_WIDTH
					- CommonConst.CAMERA_WIDTH / 32f - mTRLifeBG.getWidth()
					* CommonConst.RALE_SAMALL_VALUE,
					CommonConst.CAMERA_HEIGHT / 48, mTRRemainTimeBG.getWidth()
							* CommonConst.RALE_SAMALL_VALUE, mTRRemainTimeBG
							.getHeight()
							* CommonConst.RALE_SAMALL_VALUE, mTRRemainTimeBG);

			remainTimeText = new ChangeableText(0, 0, mFont,
					getScoreFormatString(PortConst.LEVEL_INFO[insideIndex][Const.Type.TIME],
							mStrRemainFormart.length()));

			// Time text starts two fifths of the background width left of the background's right
			// edge.
			remainTimeText.setPosition(CommonConst.CAMERA_WIDTH
					- CommonConst.CAMERA_WIDTH / 32f - mSpriteLifeBlank
					.getWidth()
					* 2f / 5f, mSpriteLifeBlank.getY()
					+ mSpriteLifeBlank.getHeight() / 2
					- remainTimeText.getHeight() / 2);
			getLayer(1).addEntity(mSpriteLifeBlank);
			getLayer(2).addEntity(remainTimeText);
		}
	}

	// 定时创建渔网
	private long mCreateNetInterval = 0;

	/**
	 * The first call creates the net; afterwards a hidden net is put back at its start position
	 * once the 3-second delay has passed, and the ship follows it.
	 */
	private void createNet() {
		if (mSpriteNet == null) {
			mSpriteNet = new SpriteWaveNet(iniNetPositionX, iniNetPositionY,
					mTRNet.getWidth() * CommonConst.RALE_SAMALL_VALUE,
					mTRNet.getHeight() * CommonConst.RALE_SAMALL_VALUE,
					netLimitedY, mTRNet, mContext);

			getLayer(2).addEntity(mSpriteNet);
			mSpriteShip.setPosition(mSpriteNet.getX(), mSpriteShip.getY());

		} else if (!mSpriteNet.isVisible()
				&& (System.currentTimeMillis() - mCreateNetInterval) >= 3000) {
			mSpriteNet.setPosition(iniNetPositionX, iniNetPositionY);
			mSpriteNet.resetNet(iniNetPositionX, iniNetPositionY);
			mSpriteNet.setVisible(true);
			mSpriteShip.setPosition(mSpriteNet.getX(), mSpriteShip.getY());
		}
	}

	private void createFish() {
		// For each of the twelve types, the current row gives how many slots are active; null or
		// hidden slots respawn at once at a screen edge.
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < PortConst.LEVEL_INFO[insideIndex][i]; j++) {
				boolean isOutOffScreen = false;
				if (mSpriteFishs[i][j] == null
						|| !mSpriteFishs[i][j].mWaveAS.isVisible()) {

					float pathY = getPathStartY();
					// Speed is random from SPEED[i][0] to SPEED[i][0] + SPEED[i][1], then scaled
					// and negated for right-to-left movement.
					float xSpeed = MathUtils.random(Const.SPEED[i][0],
							Const.SPEED[i][1] + Const.SPEED[i][0]);
					xSpeed *= CommonConst.RALE_SAMALL_VALUE;
					float pathX = 0;

					if (mLeftToRight) {
						// Left-to-right fish start one tile width left of the screen,
						// right-to-left ones just past the right edge.
						pathX = 0
								- mTRFishs[i].getTileWidth()
								* CommonConst.RALE_SAMALL_VALUE;
					} else {
						pathX = CommonConst.CAMERA_WIDTH;
						xSpeed = 0 - xSpeed;
					}
					if (mSpriteFishs[i][j] == null) {
						float tileWidth = mTRFishs[i].getTileWidth();
						float width = CommonConst.RALE_SAMALL_VALUE * tileWidth;
						float tileHeight = mTRFishs[i].getTileHeight();
						float height = CommonConst.RALE_SAMALL_VALUE
								* tileHeight;
						mSpriteFishs[i][j] = new FishEntity(i, pathX, pathY,
								width, height, xSpeed,
								mTRFishs[i].clone());
						this.getLayer(1).addEntity(mSpriteFishs[i][j].mWaveAS);
					} else {
						mSpriteFishs[i][j].mWaveAS.setPosition(pathX, pathY);
						mSpriteFishs[i][j].mWaveAS.resetY(pathY);
						mSpriteFishs[i][j].mWaveAS.setVelocityX(xSpeed);
						mSpriteFishs[i][j].mWaveAS.setVisible(true);
					}
					final long time = 200;
					// Frames 0 and 1 face right and frames 2 and 3 face left, alternating every
					// 200 ms.
					if (mLeftToRight) {
						mSpriteFishs[i][j].mWaveAS.animate(new long[] { time,
								time }, 0, 1, true);
					} else {
						mSpriteFishs[i][j].mWaveAS.animate(new long[] { time,
								time }, 2, 3, true);
					}
					// In DOUBLEACTION mode each spawn flips the direction flag that every creature
					// type shares, so successive spawns of any kind alternate sides.
					if (PortConst.LEVEL_INFO[insideIndex][Const.Type.DIRECTION_MODE] == Const.Direction.DOUBLEACTION) {
						mLeftToRight = !mLeftToRight;
					}
				} else {
					// 鱼边界回收和网碰撞
					if (!isAdhereByOctopus && mSpriteNet != null
							&& mSpriteNet.isVisible()
							&& mSpriteFishs[i][j] != null
							&& mSpriteFishs[i][j].mWaveAS != null
							&& mSpriteFishs[i][j].mWaveAS.isVisible()
							&& mSpriteNet.collidesWith(mSpriteFishs[i][j].mWaveAS)) {
						updateGameScore(mSpriteFishs[i][j].mScore,
								mSpriteFishs[i][j].mWaveAS.getX(),
								mSpriteFishs[i][j].mWaveAS.getY());
						// 放鱼塘
						putFishToRearingPond(mSpriteFishs[i][j].mType);
						mSpriteFishs[i][j].mWaveAS.setVisible(false);
						playSoundFishing();
					} else if (mSpriteFishs[i][j].mWaveAS.isVisible() == true) {
						// check fish是否移出边界
						if (mSpriteFishs[i][j].mWaveAS.getVelocityX() < 0
								&& mSpriteFishs[i][j].mWaveAS.getX() < 0
										- mSpriteFishs[i][j].mWaveAS.getWidth()) {
							isOutOffScreen = true;
						} else if (mSpriteFishs[i][j].mWaveAS.getVelocityX() > 0
								&& mSpriteFishs[i][j].mWaveAS.getX() > CommonConst.CAMERA_WIDTH) {
							isOutOffScreen = true;
						}
						if (isOutOffScreen) {
							mSpriteFishs[i][j].mWaveAS.setVelocityX(0);
							mSpriteFishs[i][j].mWaveAS.setVisible(false);
						}
					}
				}
			}
		}
	}

	private float getPathStartY() {
		// Picks one of the PATH_FISH entries at indices 0 to 5 and scales it, so all creatures
		// swim along a small set of rows.
		return Const.PATH_FISH[MathUtils.random(0, 5)]
				* CommonConst.RALE_SAMALL_VALUE;
	}

	private void createBomb() {
		// Sharks exist only in mode 0; they spawn and exit 200 scaled pixels beyond the edges,
		// which delays their arrival compared with fish.
		if (level == 0) {
			for (int i = 0; i < PortConst.LEVEL_INFO[insideIndex][Const.Type.BOMB]; i++) {
				float pathY = 0;
				if (mSpriteBomb[i] == null || !mSpriteBomb[i].isVisible()) {
					float pathX = 0;
					if (mLeftToRight) {
						pathX = 0
								- mTTRShark.getTileWidth()
								* CommonConst.RALE_SAMALL_VALUE
								- 200 * CommonConst.RALE_SAMALL_VALUE;
					} else {
						pathX = CommonConst.CAMERA_WIDTH + 200
								* CommonConst.RALE_SAMALL_VALUE;
					}
					// 定义鱼的路径
					pathY = getPathStartY();
					float xSpeed = MathUtils.random(Const.SPEED[Const.Type.BOMB][0],
							Const.SPEED[Const.Type.BOMB][1] + Const.SPEED[Const.Type.BOMB][0]);
					xSpeed *= CommonConst.RALE_SAMALL_VALUE;
					if (!mLeftToRight) {
						xSpeed = 0 - xSpeed;
					}
					if (PortConst.LEVEL_INFO[insideIndex][Const.Type.DIRECTION_MODE] == Const.Direction.DOUBLEACTION) {
						mLeftToRight = !mLeftToRight;
					}
					if (mSpriteBomb[i] == null) {
						mSpriteBomb[i] = new Shark(pathX, pathY,
								mTTRShark.getTileWidth()
										* CommonConst.RALE_SAMALL_VALUE,
								mTTRShark.getTileHeight()
										* CommonConst.RALE_SAMALL_VALUE,
								xSpeed, mTTRShark.clone());
						getLayer(1).addEntity(mSpriteBomb[i]);
					} else {
						mSpriteBomb[i].setPosition(pathX, pathY);
						mSpriteBomb[i].setVelocityX(xSpeed);
					}
					mSpriteBomb[i].enable();
				} else {

					if (mSpriteNet != null && mSpriteNet.isVisible()
							&& mSpriteNet.collidesWith(mSpriteBomb[i])) {
						// On hitting the net the shark stops and keeps in mSpeedXBackup a speed
						// pointing away from the net; if the net center is right of the shark, it
						// plays frames 4 and 5, otherwise frames 6 and 7, for 5 loops.
						float net_centerX = mSpriteNet.getX()
								+ mSpriteNet.getWidth() / 2;
						float bomb_centerX = mSpriteBomb[i].getX()
								+ mSpriteBomb[i].getWidth() / 2;
						float bomb_centerY = mSpriteBomb[i].getY()
								+ mSpriteBomb[i].getHeight() / 2;
						long time = 100;

						mSpriteBomb[i].isAttackNet = true;
						mSpriteBomb[i].stopAnimation();
						mSpriteBomb[i].mSpeedXBackup = mSpriteBomb[i]
								.getVelocityX();
						boolean isFront = false;
						if (net_centerX < bomb_centerX) {
							isFront = false;
							if (mSpriteBomb[i].getVelocityX() > 0) {
								mSpriteBomb[i].mSpeedXBackup = 0 - mSpriteBomb[i].getVelocityX();
							}
							mSpriteBomb[i].animate(new long[] {time, time}, 6, 7, 5);
						} else {
							isFront = true;
							if (mSpriteBomb[i].getVelocityX() < 0) {
								mSpriteBomb[i].mSpeedXBackup = 0 - mSpriteBomb[i].getVelocityX();
							}
							mSpriteBomb[i].animate(new long[] {time, time}, 4, 5, 5);
						}
						mSpriteBomb[i].setVelocityX(0);
						// The break effect is placed on the shark's edge facing the net: its right
						// edge when the net is to its right, otherwise its left edge.
						createNetBreakAnimation(
								isFront ? mSpriteBomb[i].getX()
										+ mSpriteBomb[i].getWidth() : mSpriteBomb[i].getX(), 
								bomb_centerY);
						// 碰到鲨鱼扣除生命
						if (!isInvincibility) {
							life--;
							updateLife();
							if (life <= 0) {
								isGameOver = true;
							}
							// 主动掉网
							mSpriteNet.setVisible(false);
							mCreateNetInterval = System.currentTimeMillis();
						}
						// A shark hit also frees a starfish stuck to the net, which gives the
						// player control back.
						if (isAdhereByStarFish && mSpriteStarFish[mAdhereStarFishIndex] != null) {
								isAdhereByStarFish = false;
								mSpriteStarFish[mAdhereStarFishIndex].removeAdhereByStarFish();
						}
						// Ends this frame's shark pass, so any other sharks are checked on the
						// next frame.
						return;
					} else {
						boolean isOutOffScreen = false;
						if (mSpriteBomb[i].getVelocityX() < 0
								&& mSpriteBomb[i].getX() < 0
										- mSpriteBomb[i].getWidth() - 200 * CommonConst.RALE_SAMALL_VALUE) {
							isOutOffScreen = true;
						} else if (mSpriteBomb[i].getVelocityX() > 0
								&& mSpriteBomb[i].getX() > CommonConst.CAMERA_WIDTH + 200 
										* CommonConst.RALE_SAMALL_VALUE) {
							isOutOffScreen = true;
						}
						if (isOutOffScreen) {
							mSpriteBomb[i].setVisible(false);
						}
					}
				}
			}
		}
	}

	// ///////////////五角星鱼创建管理/////////////////////////////
	private void createStarfish() {
		// A starfish slot respawns only when empty or hidden and its interval since the last spawn
		// or exit has passed.
		for (int i = 0; i < PortConst.LEVEL_INFO[insideIndex][Const.Type.STARFISH]; i++) {
			if ((mSpriteStarFish[i] == null || !mSpriteStarFish[i].isVisible())
					&& (System.currentTimeMillis() - mLastDestroyStarFish[i]) >= mIntervalStarFish[i]) {

				float pathX = 0;
				if (mLeftToRight) {
					pathX = 0 - mTRStarfish.getWidth()
							* CommonConst.RALE_SAMALL_VALUE;
				} else {
					pathX = CommonConst.CAMERA_WIDTH;
				}

				// 定义鱼的路径
				float pathY = getPathStartY();
				float xSpeed = MathUtils.random(Const.SPEED[Const.Type.STARFISH][0],
						Const.SPEED[Const.Type.STARFISH][1] + Const.SPEED[Const.Type.STARFISH][0]);
				xSpeed *= CommonConst.RALE_SAMALL_VALUE;

				if (!mLeftToRight) {
					xSpeed = 0 - xSpeed;
				}
				if (PortConst.LEVEL_INFO[insideIndex][Const.Type.DIRECTION_MODE] == Const.Direction.DOUBLEACTION) {
					mLeftToRight = !mLeftToRight;
				}
				if (mSpriteStarFish[i] == null) {
					mSpriteStarFish[i] = new SpriteStarFish(pathX, pathY,
							mTRStarfish.getWidth()
									* CommonConst.RALE_SAMALL_VALUE,
							mTRStarfish.getHeight()
									* CommonConst.RALE_SAMALL_VALUE, xSpeed,
							mTRStarfish.clone(), mContext);
					getLayer(3).addEntity(mSpriteStarFish[i]);
				} else {
					mSpriteStarFish[i].setPosition(pathX, pathY);
					mSpriteStarFish[i].setVelocityX(xSpeed);
					mSpriteStarFish[i].setVisible(true);
				}
				mSpriteStarFish[i].resetY(pathY);
				mLastDestroyStarFish[i] = System.currentTimeMillis();
			} else {
				// 网和五角星鱼碰撞，粘在网上
				if (mSpriteNet != null && mSpriteNet.isVisible()
						&& mSpriteStarFish[i] != null
						&& mSpriteStarFish[i].isVisible()
						&& !isAdhereByStarFish
						&& mSpriteNet.collidesWith(mSpriteStarFish[i])) {
					mSpriteStarFish[i].setAdhereByStarFish();
					mAdhereStarFishIndex = i;
					// Ends the starfish pass for this frame once one has stuck.
					return;
				}

				if (mSpriteStarFish[i] != null
						&& mSpriteStarFish[i].isVisible() == true) {
					// 移出屏幕后回收
					boolean isOutOffScreen = false;
					if (mSpriteStarFish[i].getVelocityX() < 0
							&& mSpriteStarFish[i].getX() < 0
									- mSpriteStarFish[i].getWidth()) {
						isOutOffScreen = true;
					} else if (mSpriteStarFish[i].getVelocityX() > 0
							&& mSpriteStarFish[i].getX() > CommonConst.CAMERA_WIDTH) {
						isOutOffScreen = true;
					}
					if (isOutOffScreen) {
						// Exit time is recorded so the next spawn waits a full interval.
						mLastDestroyStarFish[i] = System.currentTimeMillis();
						mSpriteStarFish[i].setVelocityX(0);
						mSpriteStarFish[i].setVisible(false);
					}
				}
			}
		}
	}

	private void createSmartFish() {
		// Smart fish follow the same spawn rules as starfish; catching one gives
		// Const.Score.SMARTFISH and counts it under Const.Type.SMARTFISH.
		for (int i = 0; i < PortConst.LEVEL_INFO[insideIndex][Const.Type.SMARTFISH]; i++) {
			if ((mSpriteSmartFish[i] == null || !mSpriteSmartFish[i].isVisible())
					&& System.currentTimeMillis() - mLastDestroySmartFish[i] >= mIntervalSmartFish[i]) {
				// 位置
				float pathX = 0;
				if (mLeftToRight) {
					pathX = 0 - mTTRSmartFish.getTileWidth()
							* CommonConst.RALE_SAMALL_VALUE;
				} else {
					pathX = CommonConst.CAMERA_WIDTH;
				}

				float pathY = getPathStartY();
				float xSpeed = MathUtils.random(Const.SPEED[Const.Type.SMARTFISH][0],
						Const.SPEED[Const.Type.SMARTFISH][1] + Const.SPEED[Const.Type.SMARTFISH][0]);
				xSpeed *= CommonConst.RALE_SAMALL_VALUE;
				if (!mLeftToRight) {
					xSpeed = 0 - xSpeed;
				}
				if (PortConst.LEVEL_INFO[insideIndex][Const.Type.DIRECTION_MODE] == Const.Direction.DOUBLEACTION) {
					mLeftToRight = !mLeftToRight;
				}
				if (mSpriteSmartFish[i] == null) {
					mSpriteSmartFish[i] = new SpriteSmartFish(pathX, pathY,
							mTTRSmartFish.getTileWidth()
									* CommonConst.RALE_SAMALL_VALUE,
							mTTRSmartFish.getTileHeight()
									* CommonConst.RALE_SAMALL_VALUE, xSpeed,
							mTTRSmartFish.clone(), mContext);
					getLayer(1).addEntity(mSpriteSmartFish[i]);
				} else {
					mSpriteSmartFish[i].setPosition(pathX, pathY);
					mSpriteSmartFish[i].setVelocityX(xSpeed);
					mSpriteSmartFish[i].setVisible(true);
				}

				mSpriteSmartFish[i].enable();

			} else {
				// 碰撞
				if (mSpriteSmartFish[i] != null) {
					// The first branch covers every case where no catch happens: hidden, ink on
					// the net, no net, hidden net, or no contact; only there is the off-screen
					// exit checked.
					if (!mSpriteSmartFish[i].isVisible() || isAdhereByOctopus
							|| mSpriteNet == null || !mSpriteNet.isVisible()
							|| !mSpriteNet.collidesWith(mSpriteSmartFish[i])) {
						if (mSpriteSmartFish[i].isVisible() == true) {
							// 移出屏幕后回收
							boolean isOutOffScreen = false;
							if (mSpriteSmartFish[i].getVelocityX() < 0 && mSpriteSmartFish[i].getX() < 0 - mSpriteSmartFish[i].getWidth()) {
								isOutOffScreen = true;
							} else if (mSpriteSmartFish[i].getVelocityX() > 0 && mSpriteSmartFish[i].getX() > CommonConst.CAMERA_WIDTH) {
								isOutOffScreen = true;
							}
							if (isOutOffScreen) {
								mSpriteSmartFish[i].setVelocityX(0);
								mLastDestroySmartFish[i] = System.currentTimeMillis();
								mSpriteSmartFish[i].setVisible(false);
							}
						}
					} else {
						mSpriteSmartFish[i].setVelocityX(0);
						mSpriteSmartFish[i].setVisible(false);
						updateGameScore(Const.Score.SMARTFISH, mSpriteSmartFish[i].getX(),
								mSpriteSmartFish[i].getY());
						// 放鱼塘
						putFishToRearingPond(Const.Type.SMARTFISH);
						mLastDestroySmartFish[i] = System.currentTimeMillis();
					}
				}
			}
		}
	}

	// ///////////章鱼管理/////////////////////////////
	private void createInk(float octopus_centerX, float octopus_centerY) {
		boolean isFind = false;

		float net_centerX = mSpriteNet.getX() + mSpriteNet.getWidth() / 2;
		float net_centerY = mSpriteNet.getY() + mSpriteNet.getHeight() / 2;
		float ink_x = (net_centerX + octopus_centerX) / 2- mTRInk.getWidth()* CommonConst.RALE_SAMALL_VALUE/ 2;
		float ink_y = (net_centerY + octopus_centerY) / 2- mTRInk.getHeight()* CommonConst.RALE_SAMALL_VALUE / 2;
		if (ink_y <= iniNetPositionY) {
			ink_y = iniNetPositionY;
		}

		Sprite ink = null;
		// The first hidden ink sprite in the pool is reset and reused; a new one is made only when
		// all are visible.
		for (int i = 0; i < mSpriteInk.size(); i++) {
			ink =  mSpriteInk.get(i);
			
			if (ink == null || ink.isVisible()) {
				continue;
			}
			isFind = true;
			ink.clearShapeModifiers();
			ink.setScale(1.0f);
			ink.setAlpha(1.0f);
			ink.setPosition(ink_x, ink_y);							
			ink.setVisible(true);
			break;
		}
			
		if(!isFind) {
			// Create a new ink .
			ink = new Sprite(ink_x, ink_y, mTRInk.getWidth()* CommonConst.RALE_SAMALL_VALUE,
					mTRInk.getHeight()* CommonConst.RALE_SAMALL_VALUE,
					mTRInk.clone());						
			getLayer(2).addEntity(ink);
			mSpriteInk.add(ink);
		}
		
		// The ink grows from 0 to 1.2 scale while fading in over 2 s, holds for 4 s, fades out
		// over 1 s, then hides itself, so it sticks the net for up to about 7 seconds.
		ink.addShapeModifier(new SequenceShapeModifier(
						new IShapeModifier.IShapeModifierListener() {

							@Override
							public void onModifierFinished(IModifier<IShape> pModifier,
									IShape pShape) {

								if (pShape == null) {
									return;
								}
								Sprite ink = (Sprite) pShape;
								ink.setVisible(false);

							}
						},

						new ParallelShapeModifier(new org.anddev.andengine.entity.shape.modifier.ScaleModifier(2.0f, 0.0f,
								1.2f), new AlphaModifier(2.0f, 0.0f, 1.0f)),
						new AlphaModifier(4.0f, 1.0f, 1.0f), new AlphaModifier(
								1.0f, 1.0f, 0.0f)));
	}

	private void createOctopus() {
		for (int i = 0; i < PortConst.LEVEL_INFO[insideIndex][Const.Type.OCTOPUS]; i++) {
			// The grouping of || and && lets an empty slot spawn at once, while an existing hidden
			// octopus waits for its interval.
			if (mSpriteOctopus[i] == null
					|| !mSpriteOctopus[i].isVisible()
					&& (System.currentTimeMillis() - mLastDestroyOctopus[i]) >= mIntervalOctopus[i]) {

				float pathX = 0;
				if (mLeftToRight) {
					pathX = 0 - mTROctopus.getWidth()
							* CommonConst.RALE_SAMALL_VALUE;
				} else {
					pathX = CommonConst.CAMERA_WIDTH;
				}

				// 出路径
				float pathY = getPathStartY();
				float xSpeed = MathUtils.random(Const.SPEED[Const.Type.OCTOPUS][0],
						Const.SPEED[Const.Type.OCTOPUS][1] + Const.SPEED[Const.Type.OCTOPUS][0]);
				xSpeed *= CommonConst.RALE_SAMALL_VALUE;
				if (!mLeftToRight) {
					xSpeed = 0 - xSpeed;
				}
				if (PortConst.LEVEL_INFO[insideIndex][Const.Type.DIRECTION_MODE] == Const.Direction.DOUBLEACTION) {
					mLeftToRight = !mLeftToRight;
				}
				if (mSpriteOctopus[i] == null) {
					mSpriteOctopus[i] = new WaveSprite(pathX, pathY,
							mTROctopus.getWidth()
									* CommonConst.RALE_SAMALL_VALUE,
							mTROctopus.getHeight()
									* CommonConst.RALE_SAMALL_VALUE, xSpeed,
							mTROctopus.clone());
					getLayer(1).addEntity(mSpriteOctopus[i]);
				} else {
					mSpriteOctopus[i].setPosition(pathX, pathY);
					mSpriteOctopus[i].setVelocityX(xSpeed);
					mSpriteOctopus[i].setVisible(true);
				}
				mSpriteOctopus[i].resetY(pathY);
				// mStartTime gives a 1-second grace after spawning and between ink sprays.
				mSpriteOctopus[i].mStartTime = System.currentTimeMillis();
			} else {
				if (mSpriteOctopus[i] != null && mSpriteOctopus[i].isVisible()) {
					// The net cannot catch an octopus; contact only sprays ink and restarts the
					// 1-second spray delay, and no new ink comes while the net is already stuck.
					if (!isAdhereByOctopus
							&& mSpriteNet != null
							&& mSpriteNet.isVisible()
							&& System.currentTimeMillis()
									- mSpriteOctopus[i].mStartTime >= 1000
							&& mSpriteNet.collidesWith(mSpriteOctopus[i])) {
						float octopus_centerX = mSpriteOctopus[i].getX()
								+ mSpriteOctopus[i].getWidth() / 2;
						float octopus_centerY = mSpriteOctopus[i].getY()
								+ mSpriteOctopus[i].getHeight() / 2;
						createInk(octopus_centerX, octopus_centerY);
						mSpriteOctopus[i].mStartTime = System
								.currentTimeMillis();
					} else {
						boolean isOutOffScreen = false;
						if (mSpriteOctopus[i].getVelocityX() < 0
								&& mSpriteOctopus[i].getX() < 0
										- mSpriteOctopus[i].getWidth()
										* CommonConst.RALE_SAMALL_VALUE) {
							isOutOffScreen = true;
							// 是否属于边界返回
							if (PortConst.LEVEL_INFO[insideIndex][Const.Type.DIRECTION_MODE] != Const.Direction.SINGLE) {
								mSpriteOctopus[i].mSpeedX = 0f
										- mSpriteOctopus[i].getVelocityX();
							}

						} else if (mSpriteOctopus[i].getVelocityX() > 0
								&& mSpriteOctopus[i].getX() > CommonConst.CAMERA_WIDTH) {
							isOutOffScreen = true;
							// 是否属于边界返回
							if (PortConst.LEVEL_INFO[insideIndex][Const.Type.DIRECTION_MODE] != Const.Direction.SINGLE) {
								mSpriteOctopus[i].mSpeedX = 0f
										- mSpriteOctopus[i].getVelocityX();
							}

						}
						if (isOutOffScreen) {
							mLastDestroyOctopus[i] = System
									.currentTimeMillis();
							mSpriteOctopus[i].setVelocityX(0);
							mSpriteOctopus[i].setVisible(false);
						}
					}
				}
			}
		}
	}

	// ///////////明珠管理/////////////////////////////
	private void createPearl() {
		for (int i = 0; i < PortConst.LEVEL_INFO[insideIndex][Const.Type.PEARL]; i++) {
			// Pearls appear at a random x near the bottom, 1.3 tile heights above the screen edge,
			// and do not move.
			if ((mSpritePearl[i] == null
					|| !mSpritePearl[i].isVisible())
					&& (System.currentTimeMillis() - mLastDestroyPearl[i]) >= mIntervalPearl[i]) {
				float pathX = MathUtils.random(0, CommonConst.CAMERA_WIDTH
						- mTTRPearl.getTileWidth()
						* CommonConst.RALE_SAMALL_VALUE);
				float pathY = CommonConst.CAMERA_HEIGHT - mTTRPearl.getTileHeight() * CommonConst.RALE_SAMALL_VALUE * 1.3f;
				if (mSpritePearl[i] == null) {
					mSpritePearl[i] = new AnimatedSprite(pathX, pathY,
							mTTRPearl.getTileWidth()
									* CommonConst.RALE_SAMALL_VALUE,
							mTTRPearl.getTileHeight()
									* CommonConst.RALE_SAMALL_VALUE,
							mTTRPearl.clone());
					getLayer(1).addEntity(mSpritePearl[i]);
				} else {
					mSpritePearl[i].setPosition(pathX, pathY);
					mSpritePearl[i].setVisible(true);
				}
				// mLastDestroyPearl marks both spawn and removal, so the same interval is both the
				// pearl's lifetime and the gap before the next one; for example, 8000 ms gives 8 s
				// shown and 8 s hidden.
				mSpritePearl[i].animate(Const.PEARL_SHINING_INTERVAL, true);
				mLastDestroyPearl[i] = System.currentTimeMillis();
			} else {
				// 碰撞
				if (mSpritePearl[i] != null
						&& mSpritePearl[i].isVisible() == true) {
					// Pearls are collected like fish, but this check has no null test on the net.
					if (isAdhereByOctopus || !mSpriteNet.isVisible()
							|| !mSpriteNet.collidesWith(mSpritePearl[i])) {
						if (System.currentTimeMillis() - mLastDestroyPearl[i] >= mIntervalPearl[i]) {
							// 超时隐藏
							mSpritePearl[i].stopAnimation();
							mSpritePearl[i].setVisible(false);
							mLastDestroyPearl[i] = System.currentTimeMillis();
						}

					} else {
						// 添加分值
						updateGameScore(Const.Score.PEARL, mSpritePearl[i].getX(),
								mSpritePearl[i].getY());
						// 放鱼塘
						putFishToRearingPond(Const.Type.PEARL);
						playSoundFishing();
						// 隐藏明珠
						mSpritePearl[i].stopAnimation();
						mSpritePearl[i].setVisible(false);
						mLastDestroyPearl[i] = System.currentTimeMillis();
					}
				}
			}
		}
	}

	// ----------分数更新管理------------------
	private void createTextAddScore(float pX, float pY, int pScore) {

		// Flight time is 0.1 s per map tile along the longer axis; 400 pixels up with 40-pixel
		// tiles and 100 across with 40-pixel tiles gives max(10, 2.5) × 0.1 = 1.0 s.
		float moveTime = Math.max(
				Math.abs(pY - mTargetScoreY) / Const.MAP_TILE_HEIGHT,
				Math.abs(pX - mTargetScoreX) / Const.MAP_TILE_WIDTH
			) * 0.1f;
		TextScore textScore = null;
		boolean isFind = false;
		// The first hidden text in the pool is reused; new texts hold up to 6 characters.
		for (int i = 0; i < mTextAddScore.size(); i++) {
			textScore = mTextAddScore.get(i);
			if (textScore == null || textScore.isVisible()) {
				continue;
			}

			textScore.clearShapeModifiers();
			textScore.setAlpha(1.0f);
			textScore.setPosition(pX, pY);
			textScore.setVisible(true);
			textScore.setText(String.format(Const.ADD_SCORE_FORMAT, pScore));
			isFind = true;
			break;
		}

		if (!isFind) {
			textScore = new TextScore(pX, pY, mFont,
					String.format(Const.ADD_SCORE_FORMAT, pScore), 6);

			getTopLayer().addEntity(textScore);
			mTextAddScore.add(textScore);
		}

		// isAnimation marks points not yet credited, so resetAllFishes can credit them if it cuts
		// the flight short.
		textScore.mScore = pScore;
		textScore.isAnimation = true;

		textScore.addShapeModifier(new SequenceShapeModifier(
				new IShapeModifier.IShapeModifierListener() {

					@Override
					public void onModifierFinished(
							IModifier<IShape> pModifier, IShape pShape) {

						// The listener credits the points only when the text arrives, which is
						// when the score and progress bar change.
						TextScore ct = (TextScore) pShape;
						ct.setVisible(false);
						ct.isAnimation = false;
						setScore(ct.mScore);

					}
				},

				new ParallelShapeModifier(new AlphaModifier(moveTime,
						1.0f, 0.5f), new MoveModifier(moveTime, pX,
						mTargetScoreX, pY, mTargetScoreY))));
	}

	/**
	 * The break animation is centered on the given point and drawn from a pooled sprite.
	 */
	private void createNetBreakAnimation(float px, float py) {
		
		TiledTextureRegion netRegion = mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.NET.mKey);
		float width = netRegion.getTileWidth()* CommonConst.RALE_SAMALL_VALUE;
		float height = netRegion.getTileHeight()* CommonConst.RALE_SAMALL_VALUE;
		
		float x = px -  width / 2;
		float y = py -  height / 2;
		
		BreakingNet breakingNet = null;
		boolean isFind = false;
		for (int i = 0; i < mBreakingNet.size(); i++) {
			breakingNet = mBreakingNet.get(i);
			if (breakingNet == null || breakingNet.isVisible()) {
				continue;
			}

			breakingNet.isBreaking = true;
			breakingNet.stopAnimation();
			breakingNet.clearShapeModifiers();
			breakingNet.setPosition(x, y);
			breakingNet.setVisible(true);
			isFind = true;
			break;
		}
		
		if (!isFind) {
			breakingNet = new BreakingNet(x, y,
					width, height,
					netRegion.clone());
			getLayer(2).addEntity(breakingNet);
			mBreakingNet.add(breakingNet);
		}
		
		// Plays the frames once at 200 ms each; the end listener opens the game-over dialog if no
		// lives remain, so the break is seen first.
		breakingNet.animate(200, 0, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						if (life <= 0) {
							setGameOver(LIFE_OVER);
						}
					}
				});
	}
	
	/**
	 * Net-break sprite that, once its animation stops, falls at 30 scaled pixels per second until
	 * its bottom meets the screen bottom.
	 */
	private class BreakingNet extends AnimatedSprite {
		public boolean isBreaking = true;
		public boolean isFalling = false;
		public BreakingNet(float pX, float pY, float pTileWidth,
				float pTileHeight, TiledTextureRegion pTiledTextureRegion) {

			super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
			
		}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// An invisible instance skips its base update, so pooled entries stay frozen until
			// reused.
			if (isVisible()) {
				if (isBreaking && !isAnimationRunning()) {
					isBreaking = false;
					setVelocityY(30
							* CommonConst.RALE_SAMALL_VALUE);
					isFalling = true;
				}
				
				if (isFalling && getY() >= CommonConst.CAMERA_HEIGHT- getHeight()) {
					setVelocityY(0);
					isFalling = false;
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		}
	}
	
	public void playStarFishMusic() {
		if (CommonConst.GAME_MUSIC_ON) {
		}
	}

	// 检查墨汁是否接触网，以便掉网
	private void checkInk() {

		// The ink flag is rebuilt every frame: it is true only while the visible net overlaps at
		// least one visible ink sprite.
		if (mSpriteNet != null) {
			isAdhereByOctopus = false;
			for (int i = 0; i < mSpriteInk.size(); i++) {
				if (mSpriteInk.get(i) != null && mSpriteInk.get(i).isVisible() == true && !isAdhereByOctopus && 
						mSpriteNet.collidesWith(mSpriteInk.get(i))) {
					isAdhereByOctopus = true;
					break;
				}
			}
		}
	}

	/**
	 * Prepares state for a new level; in timed mode only the value is reset, and the text changes
	 * at the next one-second tick.
	 */
	private void updateCurrentLevelInfo() {
		isGameOver = false;
		life = Const.LIFE_COUNT;
		isAdhereByOctopus = false;
		isAdhereByStarFish = false;
		if (level == 0) {
			updateLife();
		} else if (level == 1) {
			remainTime = PortConst.LEVEL_INFO[insideIndex][Const.Type.TIME];
		}
	}

	private void updateLife() {
		mTextLife.setText(String.format(mStrLife, life));
	}

	private void playSoundFishing() {
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_GET_FISH.mKey).play();
		}
	}

	// 拖动控制渔网
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// While a starfish is stuck every touch is ignored; the method always returns true, so
		// touches are never passed on.
		if (!isAdhereByStarFish) {
			if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
				if (!isChildSceneClick) {
					mContext.getEngine().vibrate(Const.VIBRATE_DURATION);
				
					original_x = pSceneTouchEvent.getX();
					original_y = pSceneTouchEvent.getY();
				}
			} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
				// net移动
				if (!isChildSceneClick) {
					driveFishingNet(original_x, original_y,
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					original_x = pSceneTouchEvent.getX();
					original_y = pSceneTouchEvent.getY();
				}
			} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
				if (isChildSceneClick) {
					isChildSceneClick = false;
				}
			}
		}
		return true;

	}

	/**
	 * Steering sets a fixed speed of 30 scaled pixels per second in the drag direction, whatever
	 * the drag length; small jitters inside the dead zone are dropped.
	 */
	private void driveFishingNet(float original_x, float original_y,
			float target_x, float target_y) {

		if (mSpriteNet != null) {
			final float deltaX = Math.abs(target_x - original_x);
			final float deltaY = Math.abs(target_y - original_y);
			if (deltaX <= ERROR_VALUE_X
					* CommonConst.RALE_SAMALL_VALUE
					&& deltaY <= ERROR_VALUE_Y
							* CommonConst.RALE_SAMALL_VALUE) {
				return;
			}
			// atan2 takes the x difference first, so sin gives the x part and cos the y part; a
			// drag of (+10, 0) gives an angle of π/2, an x speed of 30 and a y speed of 0.
			float angle = (float) Math.atan2(target_x - original_x, target_y
					- original_y);
			float xSpeed = (float) (Math.sin(angle) * 30)
					* CommonConst.RALE_SAMALL_VALUE;
			float ySpeed = (float) (Math.cos(angle) * 30)
					* CommonConst.RALE_SAMALL_VALUE;
			mSpriteNet.setSpeed(xSpeed, ySpeed);
		}
	}


	private void resetAllFishes() {
		// The row to clear is the previous level after a pass or the last row after passing all
		// levels, so the loops cover the slots that were actually in use.
		int tempLevelIndex = insideIndex;
		if (isPassAllLevel) {
			tempLevelIndex = PortConst.LEVEL_INFO.length-1;
			isPassAllLevel = false;
		} else if (isPassLevel) {
			tempLevelIndex--;
			isPassLevel = false;
		} 
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < PortConst.LEVEL_INFO[tempLevelIndex][i]; j++) {
				if (mSpriteFishs[i][j] != null && mSpriteFishs[i][j].mWaveAS != null
						&& mSpriteFishs[i][j].mWaveAS.isVisible()) {
					mSpriteFishs[i][j].mWaveAS.stopAnimation();
					mSpriteFishs[i][j].mWaveAS.setVelocityX(0);
					mSpriteFishs[i][j].mWaveAS.setVisible(false);
				}
			}
		}
		
		if (mSpriteNet != null) {
			mSpriteNet.setVisible(false);
		}

		// 重置五角星鱼
		for (int i = 0; i < PortConst.LEVEL_INFO[tempLevelIndex][Const.Type.STARFISH]; i++) {
			if (mSpriteStarFish[i] != null) {
				mSpriteStarFish[i].setVelocityX(0);
				mSpriteStarFish[i].setVisible(false);
				// Intervals are drawn again on reset, so respawn timing changes from one attempt
				// to the next.
				mIntervalStarFish[i] = (long) MathUtils.random(6000f, 8000f);
				mLastDestroyStarFish[i] = System.currentTimeMillis();
			}
		}
		// 重置聪明鱼
		for (int i = 0; i < PortConst.LEVEL_INFO[tempLevelIndex][Const.Type.SMARTFISH]; i++) {
			if (mSpriteSmartFish[i] != null) {
				mSpriteSmartFish[i].setVelocityX(0);
				mSpriteSmartFish[i].stopAnimation();
				mSpriteSmartFish[i].setVisible(false);
				mIntervalSmartFish[i] = (long) MathUtils.random(5000f, 7000f);
				mLastDestroySmartFish[i] = System.currentTimeMillis();
			}
		}
		

		// 重置章鱼
		for (int i = 0; i < PortConst.LEVEL_INFO[tempLevelIndex][Const.Type.OCTOPUS]; i++) {
			if (mSpriteOctopus[i] != null) {
				mSpriteOctopus[i].setVelocityX(0);
				mSpriteOctopus[i].setVisible(false);
				mIntervalOctopus[i] = (long) MathUtils.random(4000f, 6000f);
				mLastDestroyOctopus[i] = System.currentTimeMillis();
			}
		}

		// 重制明珠
		for (int i = 0; i < PortConst.LEVEL_INFO[tempLevelIndex][Const.Type.PEARL]; i++) {
			if (mSpritePearl[i] != null) {
				mSpritePearl[i].stopAnimation();
				mSpritePearl[i].setVisible(false);
				mIntervalPearl[i] = (long) MathUtils.random(5000f, 11000f);
				mLastDestroyPearl[i] = System.currentTimeMillis();
			}
		}

		for (int i = 0; i < PortConst.LEVEL_INFO[tempLevelIndex][Const.Type.BOMB]; i++) {
			if (mSpriteBomb[i] != null) {
				mSpriteBomb[i].setVelocityX(0);
				mSpriteBomb[i].stopAnimation();
				mSpriteBomb[i].setVisible(false);
			}

		}
		for (int i = 0; i < mSpriteInk.size(); i++) {
			if (mSpriteInk.get(i) != null) {
				mSpriteInk.get(i).clearShapeModifiers();
				mSpriteInk.get(i).setVisible(false);
				
			}
		}
		
		for (int i = 0; i < mBreakingNet.size(); i++) {
			BreakingNet breakingNet = mBreakingNet.get(i);
			if (breakingNet != null) {
				breakingNet.clearShapeModifiers();
				breakingNet.stopAnimation();
				breakingNet.setVisible(false);
			}
		}
		
		// Floating scores still in flight are credited at once rather than lost; setScore also
		// refreshes the text and bar when the sum is zero.
		int score = 0;
		for(int i=0;i<mTextAddScore.size();i++) {
			TextScore textScore = mTextAddScore.get(i);
			if (textScore != null && textScore.isVisible()) {
				if (textScore.isAnimation) {
					score+=textScore.mScore;
					textScore.isAnimation = false;
				}
				textScore.clearShapeModifiers();
				textScore.setVisible(false);
			}
		}
		setScore(score);
	}	
	
	/**
	 * Catch counts per type, indexed by fish type 0 to 11 and by the Const.Type constants such as
	 * SMARTFISH and PEARL, and flushed by putFishToPond.
	 */
	private int[] mFish4PondList = new int[Const.Type.COUNT];

	/**
	 * Floating score label that carries its pending points and whether its flight is still
	 * running.
	 */
	public class TextScore extends ChangeableText {

		public int mScore = 0;
		public boolean isAnimation = false;

		public TextScore(float pX, float pY, Font pFont, String pText,
				int pCharactersMaximum) {
			super(pX, pY, pFont, pText, pCharactersMaximum);

		}

	}

	private void putFishToRearingPond(int pFishType) {
		mFish4PondList[pFishType]++;
	}

	/**
	 * Inserts one row per type with a nonzero count into the fish provider, storing the type index
	 * and the count.
	 */
	private void putFishToPond() {
		for (int i = 0; i < Const.Type.COUNT; i++) {
			if (mFish4PondList[i] > 0) {

				ContentValues values = new ContentValues();
				values.put(Fish.Fishes.TYPE, i);
				values.put(Fish.Fishes.COUNT, mFish4PondList[i]);
				mContext.getContentResolver().insert(Fish.Fishes.CONTENT_URI, values);
			}
		}
	}
}
