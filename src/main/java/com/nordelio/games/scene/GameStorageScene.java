/*
 * Builds and runs the fish pond scene, where the player sees the fish they have collected swimming
 * in a pond. When it is built, it reads fish rows from the content provider, deletes rows older
 * than the life cycle, and sums the rest into per-type counts and a capped total score. It then
 * lays out the background, score panel, rotating per-type count labels, bubble emitters, HUD and a
 * touch-blocking mask. A per-frame update handler spawns and bounces the sprites and rotates the
 * count labels. A touch on the pond turns the swimming fish horizontally. The counts computed in
 * loadFishes size every later loop, so loading must come before the scene is started.
 */
package com.nordelio.games.scene;

import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.HudMenu;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.entity.FishEntity;
import com.nordelio.games.entity.SpriteSmartFish;
import com.nordelio.games.provider.Fish;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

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
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * The per-frame handler, the touch handler and the loaders all share this scene's counter fields
 * and sprite arrays; no locking is done between them.
 */
public class GameStorageScene extends F2FScene {
	private ContextMenuScene mContextMenuScene;

	private TextureRegion mTRBG;
	/**
	 * Replaced wholesale in loadImages by the resource manager's array, so the twelve-slot
	 * allocation here only matters if that lookup is skipped.
	 */
	private TiledTextureRegion[] mTRFishs = new TiledTextureRegion[12];
	private TextureRegion mTRBubble;
	public HudMenu mHudMenu;

	private Rectangle mGameBackRect;

	private Font mTilteFont;

	private String mStrFish;
	private String mStrFishFormart;
	private String mStrScoreFormart;
	/**
	 * Indexed [fish type][slot]; a null slot means that fish has not been spawned yet, and
	 * createFish fills slots one at a time.
	 */
	private FishEntity[][] mSpriteFishs = new FishEntity[12][Const.POUND_MAX_FISHCOUNT];
	private SpriteSmartFish[] mSpriteSmartFish = new SpriteSmartFish[Const.POUND_MAX_SMARTFISH_COUNT];
	private TiledTextureRegion mTTRSmartFish;
	private AnimatedSprite[] mSpritePearl = new AnimatedSprite[Const.POUND_MAX_PEARL_COUNT];

	private TiledTextureRegion mTTRPearl;

	private ChangeableText mTextScore;

	private TextureRegion mTRSNSScoreBG;
	private Sprite mSpriteScoreBlank;

	private Font mFont;

	/**
	 * Shared by createFish and createSmartFish and flipped after every spawn, so new fish
	 * alternate between starting at a path's left end moving right and its right end moving left.
	 */
	private boolean leftToRight = true;

	private Font mContentFont;
	private Font mTitleFont;
	private TextureRegion mDialogBtn1;
	private TextureRegion mDialogBtn2;
	private String mTitle;
	private String[] mText;
	private Font[] mTextFont;
	private String mStrTitleRules;
	private String noFishes;
	public boolean isInvincibility = false;
	/**
	 * One entry per provider row still alive after the expired rows are deleted; a type can appear
	 * in several rows.
	 */
	private ArrayList<RearingFish> mRearingFishes = new ArrayList<RearingFish>();
	/**
	 * Rows older than the life cycle, read just before they are deleted so their counts and scores
	 * can still be summed.
	 */
	private ArrayList<RearingFish> mDeadFishes = new ArrayList<RearingFish>();

	/**
	 * Label entries shown one at a time by updateFishCount; initializeFish fills the entries whose
	 * index matches a normal, smart-fish or pearl type.
	 */
	private FishCountInfo[] mFishCount = new FishCountInfo[14];
	/**
	 * Starts at 0, so the first frame always passes the interval check in updateFishCount.
	 */
	private long mFishCountUpdateTime = 0;
	private int mCurrentFishIndex = 0;
	private int mDeadFishCount = 0;
	private int mDeadFishScore = 0;
	private int mCurrentFishCount = 0;// 最新鱼的数量
	private int mTotalScore = 0;// 总Score 其中死鱼的Score不算进去
	/**
	 * Number of sprites to draw per normal type, capped to the pond slots; the matching Real array
	 * keeps the count for the labels, capped at MAX_FISH instead.
	 */
	private int[] mNormalFishCount = new int[12];
	// max
	private int[] mNormalFishRealCount = new int[12];
	private int mSmartFishCount = 0;
	private int mSmartFishRealCount = 0;
	private int mPearlCount = 0;
	private int mPearlRealCount = 0;
	private int mFishTotalCount = 0;
	/**
	 * Used only as the range of a random start x in createFish, which is then overwritten by a
	 * path end.
	 */
	private float POUND_BORDER_LEFT = 0;// 鱼池子的左右边界
	private float POUND_BORDER_RIGHT = CommonConst.CAMERA_WIDTH;// 鱼池子的左右边界

	/**
	 * Order matters: loadResources fills the counts, textures and strings that startGame reads to
	 * lay out and spawn everything.
	 */
	public GameStorageScene(F2FGameActivity pContext) {
		super(4, pContext);
		loadResources();
		loadScene();
		startGame();
	}

	private void loadResources() {
		loadFonts();
		loadImages();
		iniStrings();
		loadFishes();
	}

	/**
	 * 过滤鱼儿，由于鱼儿数据库内的数量很多，超出应用要求，所以砍掉
	 */
	private void loadFishes() {
		// 超过一天的鱼视为死鱼
		long timeLimited = System.currentTimeMillis() - Const.FISH_LIFE_CYCLE;

		// The expired rows must be read before the delete below removes them, or their counts
		// would be lost.
		mDeadFishes = managedQueryFishes("created < ?",
				new String[] { String.valueOf(timeLimited) });

		removeDeadFishes("created < ?",
				new String[] { String.valueOf(timeLimited) });

		// After the delete, an unfiltered query returns only live rows, so the rearing list never
		// includes expired fish.
		mRearingFishes = managedQueryFishes(null, null);
		/**
		 * 将从数据库内读取出来的原始数据进行过滤，依据年限和数量进行控制
		 */
		for (int i = 0; i < mDeadFishes.size(); i++) {
			int count = mDeadFishes.get(i).mCount;
			int type = mDeadFishes.get(i).mType;

			// Dead-fish totals use the same per-type scoring as live fish; only pearls use the
			// fixed 500 per unit here.
			mDeadFishCount += count;
			if (type < Const.Type.SMARTFISH) {
				mDeadFishScore += Const.Score.NORMAL_FISH[type] * count;
			} else if (type == Const.Type.SMARTFISH) {

				mDeadFishScore += (count * Const.Score.SMARTFISH);
			}

			else if (type == Const.Type.PEARL) {
				mDeadFishScore += (count * 500);
			}
		}
		for (int i = 0; i < mRearingFishes.size(); i++) {
			mCurrentFishCount += mRearingFishes.get(i).mCount;
			int type = mRearingFishes.get(i).mType;
			int count = mRearingFishes.get(i).mCount;
			// Types below SMARTFISH index the normal-fish tables directly; for example, rows of
			// type 0 with counts 2 and 5 give mNormalFishCount[0] = 7 and add 7 times that type's
			// score.
			if (type < Const.Type.SMARTFISH) {
				mNormalFishCount[type] += count;
				mTotalScore += Const.Score.NORMAL_FISH[type] * count;

			} else if (type == Const.Type.SMARTFISH) {
				mSmartFishCount += mRearingFishes.get(i).mCount;
				mTotalScore += Const.Score.SMARTFISH * count;
			} else if (type == Const.Type.PEARL) {
				mPearlCount += count;
				mTotalScore += Const.Score.PEARL * count;
			}

		}
		// Caps only the displayed total; the per-type counts are not reduced to match.
		if (mTotalScore > Const.MAX_SCORE) {
			mTotalScore = Const.MAX_SCORE;
		}
		// Each type's raw count is added to mFishTotalCount before either cap, so the total
		// reflects every live fish, while the label count is capped at MAX_FISH and the sprite
		// count at the pond limit.
		for (int i = 0; i < 12; i++) {
			mNormalFishRealCount[i] = mNormalFishCount[i];
			mFishTotalCount += mNormalFishCount[i];
			if (mNormalFishRealCount[i] > Const.MAX_FISH) {
				mNormalFishRealCount[i] = Const.MAX_FISH;
			}
			if (mNormalFishCount[i] > Const.POUND_MAX_FISHCOUNT) {
				// This is capped at 2 because mSpriteFishs has exactly two slots per type. A
				// larger value would index past the end in createFish and turnFishesToward.
				mNormalFishCount[i] = Const.POUND_MAX_FISHCOUNT;
			}
		}
		// Smart fish and pearls follow the same pattern: add raw to the total, copy into the Real
		// count capped at MAX_FISH, then cap the sprite count to the pond array size.
		mFishTotalCount += mSmartFishCount;
		mSmartFishRealCount = mSmartFishCount;
		if (mSmartFishRealCount > Const.MAX_FISH) {
			mSmartFishRealCount = Const.MAX_FISH;
		}
		// 至多页一次只能进两条
		if (mSmartFishCount > Const.POUND_MAX_SMARTFISH_COUNT) {
			mSmartFishCount = Const.POUND_MAX_SMARTFISH_COUNT;
		}
		mFishTotalCount += mPearlCount;
		mPearlRealCount = mPearlCount;
		if (mPearlRealCount > Const.MAX_FISH) {
			mPearlRealCount = Const.MAX_FISH;
		}
		if (mPearlCount > Const.POUND_MAX_PEARL_COUNT) {
			mPearlCount = Const.POUND_MAX_PEARL_COUNT;
		}
		// 以上一定要按照顺序执行
	}

	/**
	 * Deletes every provider row matching the selection; with the created < limit selection, this
	 * removes every expired fish.
	 */
	private void removeDeadFishes(String where, String[] selectionArgs) {
		mContext.getContentResolver().delete(Fish.Fishes.CONTENT_URI, where,
				selectionArgs);
	}

	/**
	 * Runs a managed query for type and count and turns each row into a RearingFish; a null or
	 * empty cursor yields an empty list. The cursor is left to the activity's managed-cursor
	 * lifecycle rather than closed here.
	 */
	private ArrayList<RearingFish> managedQueryFishes(String where,
			String[] selectionArgs) {
		ArrayList<RearingFish> rearingFishes = new ArrayList<RearingFish>();

		// 定义查询的字段;
		String[] columns = new String[] { Fish.Fishes.TYPE, Fish.Fishes.COUNT, Fish.Fishes.CREATEDDATE };

		// 定义查询的Uri;
		Uri myUri = Fish.Fishes.CONTENT_URI;

		Cursor cur = mContext.managedQuery(myUri, columns, where,
				selectionArgs, null);

		// moveToFirst returns false on an empty result, which skips the loop entirely.
		if (cur != null && cur.moveToFirst()) {
			Log.v(where, String.valueOf(cur.getCount()));
			do {
				// Column indexes are looked up on every row; only type and count are read even
				// though the created date is also projected.
				int type = cur.getInt(cur.getColumnIndex(Fish.Fishes.TYPE));
				int count = cur.getInt(cur.getColumnIndex(Fish.Fishes.COUNT));
				rearingFishes.add(new RearingFish(type, count));
			} while (cur.moveToNext());
		}
		return rearingFishes;
	}

	@Override
	public void loadScene() {
	}

	private void loadFonts() {
		mTilteFont = mContext.mResource
				.getBaseFontByKey(Resource.FONT.DIALOG_TITLE.mKey);
		mContentFont = mContext.mResource
				.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
		mFont = mContext.mResource
				.getBaseFontByKey(Resource.FONT.HUD_CONTEXT.mKey);
	}

	private void loadImages() {

		mTRBG = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.BG_POOLBG.mKey);
		mTRFishs = mContext.mResource
				.getArrayTiledTextureRegionByKey(Resource.TILEDTURE.FISH.mKey);

		mTRBubble = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MENU_BUBBLE.mKey);

		mTTRSmartFish = mContext.mResource
				.getTiledTextureRegionByKey(Resource.TILEDTURE.SMARTFISH.mKey);
		mTTRPearl = mContext.mResource
				.getTiledTextureRegionByKey(Resource.TILEDTURE.PEARL.mKey);
		mTRSNSScoreBG = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MENU_SCORE.mKey);
	}

	/**
	 * 利用资源ID取得字符串
	 */
	private void iniStrings() {
		Resources res = mContext.getResources();
		mStrFish = res.getString(R.string.STR_FISH);
		mStrFishFormart = res.getString(R.string.STR_FISH_FORMART);
		mStrScoreFormart = res.getString(R.string.STR_SCORE_FORMART);
		mStrTitleRules = res.getString(R.string.game_title_rules);
		noFishes = res.getString(R.string.noFishes);
	}

	/**
	 * The HUD has to exist before showStartHint, because disableHud reads mHudMenu.mHud.
	 */
	private void startGame() {
		iniBackGroud();

		initializeScore();
		initializeFish();

		initializeBubble();

		loadHudMenu();
		// The mask goes on layer 3 above the pond sprites so that, when it covers the view, its
		// touch area sees touches before the fish layers.
		setRectBackGroup(this, 3);
		/**
		 * 鱼池首次进入显示提醒
		 */
		if (this.mCurrentFishCount <= 0) {
			// Both counts are sums of live rows, so the hint appears only when the pond is empty
			// after expired fish are removed.
			showStartHint();
		}
		this.setTouchAreaBindingEnabled(true);
		this.setOnSceneTouchListener(this);
		// Runs every frame: spawns missing sprites (createFish and createSmartFish also bounce
		// fish at path ends), places pearls, then rotates the count label once the interval has
		// passed.
		this.registerUpdateHandler(new IUpdateHandler() {
			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
				createFish();
				createSmartFish();
				createPearl();
				updateFishCount();
			}
		});

	}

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
	 * Hides the HUD before the dialog is opened; onTextDialogOKBtn and onTextDialogCancelBtn show
	 * it again.
	 */
	public void showStartHint() {

		if (mFishTotalCount <= 0) {
			disableHud();
			String[] text = { noFishes };
			Font[] textFont = { mContentFont };
			setDialogInfo(null, null, mStrTitleRules, text, mTilteFont,
					textFont);
			showTextDialog();
		}
	}

	/**
	 * Reads the fields that setDialogInfo stored, so setDialogInfo must be called first; null
	 * buttons are passed through to the dialog unchanged.
	 */
	private void showTextDialog() {
		TextDialog textDialog = new TextDialog(3, mContext.getEngine()
				.getCamera(), mTitle, mText, mTitleFont, mTextFont,
				mDialogBtn1, mDialogBtn2, mContext, this);
		setChildScene(textDialog, false, true, true);
	}

	/**
	 * Only stores the values; nothing is shown until showTextDialog runs.
	 */
	public void setDialogInfo(TextureRegion pDialogBtn1,
			TextureRegion pDialogBtn2, String pTitle, String[] pText,
			Font pTitleFont, Font[] pTextFont) {
		this.mDialogBtn1 = pDialogBtn1;
		this.mDialogBtn2 = pDialogBtn2;
		this.mTitle = pTitle;
		this.mText = pText;
		this.mTitleFont = pTitleFont;
		this.mTextFont = pTextFont;
	}

	// 更新鱼数
	private void updateFishCount() {
		// Example with 14 entries: when the index is 13, entry 13 is removed and entry 14 % 14 = 0
		// is added, so the labels cycle back to the first type.
		if ((System.currentTimeMillis() - this.mFishCountUpdateTime) >= Const.POND_SHOW_FISH_COUNT_INTERVAl) {
			// Post-increment removes the entry currently shown and then advances, so the next line
			// adds the following entry.
			this.mFishCount[(mCurrentFishIndex++) % mFishCount.length]
					.removeEntity();
			this.mFishCount[mCurrentFishIndex % mFishCount.length]
					.addEntity(1);
			this.mFishCountUpdateTime = System.currentTimeMillis();
		}

	}

	private void iniBackGroud() {
		Sprite background = new Sprite(0, 0, CommonConst.CAMERA_WIDTH,
				CommonConst.CAMERA_HEIGHT, mTRBG);
		// A single parallax entity with factor 0 keeps the full-screen pond image still.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 10);
		autoParallaxBackground
				.addParallaxEntity(new ParallaxBackground.ParallaxEntity(0,
						background));
		this.setBackground(autoParallaxBackground);
	}

	private void initializeBubble() {
		// 鱼池底端的宽度
		float left_x = Const.PATH_FISH_POND[Const.PATH_FISH_POND.length - 1][0]
				* CommonConst.RALE_SAMALL_VALUE;
		float right_x = Const.PATH_FISH_POND[Const.PATH_FISH_POND.length - 1][2]
				* CommonConst.RALE_SAMALL_VALUE;
		// The last path row is the pond floor; for example, if the floor runs from 100 to 500
		// after scaling, width is 400 and the two emitters are centered at 200 and 400, each given
		// a width of 200.
		float width = (right_x - left_x);
		float px1 = left_x + width / 4;
		float px2 = right_x - width / 4;
		float py = (Const.PATH_FISH_POND[Const.PATH_FISH_POND.length - 1][1] + 30)
				* CommonConst.RALE_SAMALL_VALUE;

		initializeBubble(px1, py, width / 2);
		initializeBubble(px2, py, width / 2);

	}

	private void initializeBubble(float pCenterX, float pCenterY, float pWidth) {

		// Emits 1 to 3 particles per second, with at most 30 alive, from a strip 10 scaled pixels
		// tall at the given center.
		final ParticleSystem particleSystem = new ParticleSystem(
				new RectangleParticleEmitter(pCenterX, pCenterY, (pWidth) / 2,
						10 * CommonConst.RALE_SAMALL_VALUE), 1, 3, 30,
				mTRBubble);
		// Additive blending (source alpha, one) makes overlapping bubbles brighten rather than
		// cover each other.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Negative y velocity moves bubbles up, at between 5 and 10 scaled units per second.
		particleSystem.addParticleInitializer(new VelocityInitializer(0, 0,
				-5 * CommonConst.RALE_SAMALL_VALUE,
				-10 * CommonConst.RALE_SAMALL_VALUE));
		// Bubbles grow from 0.1 to 0.24 scale over their first 20 seconds and are removed at 20
		// seconds, so they expire at full size.
		particleSystem.addParticleModifier(new ScaleModifier(0.1f, 0.24f, 0, 20));
		particleSystem.addParticleModifier(new ExpireModifier(20));
		this.getLayer(1).addEntity(particleSystem);

	}

	private void initializeScore() {

		mSpriteScoreBlank = new Sprite(CommonConst.CAMERA_WIDTH / 32.0f,
				CommonConst.CAMERA_HEIGHT / 48,
				mTRSNSScoreBG.getWidth() * CommonConst.RALE_SAMALL_VALUE,
				mTRSNSScoreBG.getHeight() * CommonConst.RALE_SAMALL_VALUE,
				mTRSNSScoreBG);
		// Text capacity equals the format string's length, and the score is zero-padded to that
		// same length so it fills the text exactly.
		mTextScore = new ChangeableText(0, 0, mFont, getScoreFormatString(
				mTotalScore, mStrScoreFormart.length()), mStrScoreFormart
				.length());

		// Puts the text's left edge at 2/5 of the panel width and centers it vertically on 2/5 of
		// the panel height.
		mTextScore.setPosition(mSpriteScoreBlank.getX() + mTRSNSScoreBG.getWidth()*2/5
				* CommonConst.RALE_SAMALL_VALUE, mSpriteScoreBlank.getY() + mTRSNSScoreBG.getHeight()*2/5
				* CommonConst.RALE_SAMALL_VALUE - mTextScore.getHeight()/2);

		this.getLayer(1).addEntity(mSpriteScoreBlank);
		this.getLayer(2).addEntity(mTextScore);

	}

	/**
	 * Left-pads with zeros until the value reaches pLenght characters; for example, 345 with
	 * length 6 gives "000345". A value already at or above that length is returned unchanged.
	 */
	private String getScoreFormatString(int pValue, int pLenght) {
		String value = String.valueOf(pValue);
		int length = value.length();
		for (int i = 0; i < pLenght - length; i++) {
			value = "0" + value;
		}
		return value;
	}

	private void initializeFish() {

		// Label rows are built for the normal types, the smart fish and the pearl; each uses its
		// capped Real count, so the labels never show more than MAX_FISH.
		for (int fish_type = 0; fish_type < this.mFishCount.length; fish_type++) {
			if (fish_type < Const.Type.SMARTFISH) {
				float fishImageWidth = mTRFishs[fish_type].getTileWidth()
						* CommonConst.RALE_SAMALL_VALUE;
				float fishImageHeight = mTRFishs[fish_type].getTileHeight()
						* CommonConst.RALE_SAMALL_VALUE;
				this.mFishCount[fish_type] = new FishCountInfo(
						CommonConst.CAMERA_WIDTH * 3.2f / 4.0f,
						CommonConst.CAMERA_HEIGHT
								/ 12
								- mTRFishs[fish_type].getTileHeight()
								* CommonConst.RALE_SAMALL_VALUE / 2,
						fishImageWidth, fishImageHeight,
						mTRFishs[fish_type],
						mFont,
						mNormalFishRealCount[fish_type]);
			} else if (fish_type == Const.Type.SMARTFISH) {

				this.mFishCount[fish_type] = new FishCountInfo(
						CommonConst.CAMERA_WIDTH * 3.2f / 4.0f,
						CommonConst.CAMERA_HEIGHT
								/ 15 - mTTRSmartFish.getTileHeight()
								* CommonConst.RALE_SAMALL_VALUE / 2,
						mTTRSmartFish.getTileWidth() * CommonConst.RALE_SAMALL_VALUE,
						mTTRSmartFish.getTileHeight() * CommonConst.RALE_SAMALL_VALUE,
						mTTRSmartFish, mFont, mSmartFishRealCount);
			} else if (fish_type == Const.Type.PEARL) {

				this.mFishCount[fish_type] = new FishCountInfo(CommonConst.CAMERA_WIDTH * 0.75f,
						CommonConst.CAMERA_HEIGHT
								/ 15
								- mTTRPearl.getTileHeight()
								* CommonConst.RALE_SAMALL_VALUE / 2,
						mTTRPearl.getTileWidth() * CommonConst.RALE_SAMALL_VALUE,
						mTTRPearl.getTileHeight() * CommonConst.RALE_SAMALL_VALUE,
						mTTRPearl, mFont, mPearlRealCount);
			}

		}

	}

	// 灰色背景遮罩，拦截触摸事件
	private void setRectBackGroup(Scene pScene, int LAYER) {
		// Placed one camera width to the right, so the mask starts just outside the visible area
		// and covers nothing until it is moved in.
		mGameBackRect = new Rectangle(CommonConst.CAMERA_WIDTH, 0,
				CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT) {
			// Returning true consumes every touch that lands on the mask, so nothing beneath it
			// reacts.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				return true;
			}
		};
		this.mGameBackRect.setColor(Const.GrayColor.red,
				Const.GrayColor.green, Const.GrayColor.blue);
		this.mGameBackRect.setAlpha(Const.GrayColor.alpha);
		pScene.getLayer(LAYER).addEntity(this.mGameBackRect);
		pScene.getLayer(LAYER).registerTouchArea(this.mGameBackRect);

	}

	// //////////////////////////////////////////////////////////////////////////////
	// 重要之Fish Managerment
	// //////////////////////////////////////////////////////////////////////////////

	// //////////////////////////////////////////////////////////////////////////////
	//
	// ////Fish Normal Occur
	//
	// //////////////////////////////////////////////////////////////////////////////
	private void createFish() {
		// 创建鱼
		for (int i = 0; i < 12; i++) {
			// Only the capped count of slots per type is visited, which keeps j within the array's
			// second dimension.
			for (int j = 0; j < mNormalFishCount[i]; j++) {
				if (mSpriteFishs[i][j] == null) {
					// A random path row is chosen; its y fixes the fish's swim line and its ends
					// fix the start x and bounce limits.
					int index = MathUtils.random(0, 5);

					float startX;
					float startY = getPathStartY(index);

					float speedOfX;
					// Speed is drawn between the type's base speed and base plus range, then
					// scaled to the screen.
					speedOfX = MathUtils.random(Const.SPEED_POND[i][0],
							Const.SPEED_POND[i][1] + Const.SPEED_POND[i][0]);

					speedOfX *= CommonConst.RALE_SAMALL_VALUE;

					startX = MathUtils.random(POUND_BORDER_LEFT + CommonConst.CAMERA_WIDTH
							/ 40, POUND_BORDER_RIGHT);
					// The random startX above is always replaced here by the left or right end of
					// the chosen path, according to direction.
					if (leftToRight == false) {
						speedOfX = -speedOfX;
						startX = getPathRightX(index);
					} else {
						startX = getPathLeftX(index);
					}

					float fishImageWidth = mTRFishs[i].getTileWidth()
							* CommonConst.RALE_SAMALL_VALUE;
					float fishImageHeight = mTRFishs[i].getTileHeight()
							* CommonConst.RALE_SAMALL_VALUE;

					this.mSpriteFishs[i][j] = new FishEntity(i, startX,
							startY, fishImageWidth, fishImageHeight, speedOfX,
							mTRFishs[i].clone());
					this.getLayer(1)
							.addEntity(this.mSpriteFishs[i][j].mWaveAS);

					// Frames 0 and 1 are used while moving right (positive speed) and frames 2 and
					// 3 while moving left, each shown for 200 ms and looped.
					long[] ANIMATE_DURATION = { 200, 200 };
					if (leftToRight == true) {
						this.mSpriteFishs[i][j].mWaveAS.animate(
								ANIMATE_DURATION, 0, 1, true);
					} else {
						this.mSpriteFishs[i][j].mWaveAS.animate(
								ANIMATE_DURATION, 2, 3, true);
					}
					this.mSpriteFishs[i][j].mPathIndex = index;
					leftToRight = !leftToRight;
					// Returning after one spawn limits normal fish to one new sprite per frame, so
					// a full pond fills in over several frames.
					return;
				} else if (this.mSpriteFishs[i][j] != null
						&& this.mSpriteFishs[i][j].mWaveAS != null) {
					// The right limit subtracts the sprite width because x is the sprite's left
					// edge; this keeps the whole fish inside the path.
					float left_x = Const.PATH_FISH_POND[this.mSpriteFishs[i][j].mPathIndex][0]
							* CommonConst.RALE_SAMALL_VALUE;
					float right_x = Const.PATH_FISH_POND[this.mSpriteFishs[i][j].mPathIndex][2]
							* CommonConst.RALE_SAMALL_VALUE
							- this.mSpriteFishs[i][j].mWaveAS.getWidth();
					// A fish past either end is clamped back to that end, has its speed negated
					// and switches frame pair, which makes it bounce.
					if (this.mSpriteFishs[i][j].mWaveAS.getX() < left_x) {
						long[] ANIMATE_DURATION = { 200, 200 };
						this.mSpriteFishs[i][j].mWaveAS.stopAnimation();
						this.mSpriteFishs[i][j].mWaveAS.animate(
								ANIMATE_DURATION, 0, 1, true);
						this.mSpriteFishs[i][j].mWaveAS.setPosition(left_x,
								this.mSpriteFishs[i][j].mWaveAS.getY());
						this.mSpriteFishs[i][j].mWaveAS.setVelocityX(
								-this.mSpriteFishs[i][j].mWaveAS
										.getVelocityX());
						// The break leaves the slot loop for this type, so any other fish of the
						// same type past an end is handled on a later frame.
						break;
					} else if (this.mSpriteFishs[i][j].mWaveAS.getX() > right_x) {
						long[] ANIMATE_DURATION = { 200, 200 };
						this.mSpriteFishs[i][j].mWaveAS.stopAnimation();
						this.mSpriteFishs[i][j].mWaveAS.animate(
								ANIMATE_DURATION, 2, 3, true);
						this.mSpriteFishs[i][j].mWaveAS.setPosition(right_x,
								this.mSpriteFishs[i][j].mWaveAS.getY());
						this.mSpriteFishs[i][j].mWaveAS.setVelocityX(
								-this.mSpriteFishs[i][j].mWaveAS
										.getVelocityX());
						break;
					}
				}
			}
		}

	}

	/**
	 * Path rows are read as [left x, y, right x] in unscaled units; these helpers scale one field
	 * of a row.
	 */
	private float getPathStartY(int pPath) {
		return Const.PATH_FISH_POND[pPath][1] * CommonConst.RALE_SAMALL_VALUE;
	}

	private float getPathLeftX(int pPath) {
		return Const.PATH_FISH_POND[pPath][0] * CommonConst.RALE_SAMALL_VALUE;
	}

	private float getPathRightX(int pPath) {
		return Const.PATH_FISH_POND[pPath][2] * CommonConst.RALE_SAMALL_VALUE;
	}

	// //////////////////////////////////////////////////////////////////////////////
	//
	// ////Fish Smart Occur
	//
	// //////////////////////////////////////////////////////////////////////////////
	private void createSmartFish() {
		// Unlike normal fish, every empty smart-fish slot is filled in the same frame, since there
		// is no early return.
		for (int i = 0; i < mSmartFishCount; i++) {
			if (this.mSpriteSmartFish[i] == null) {
				int index = MathUtils.random(0, 5);

				float startX;
				float startY = getPathStartY(index);

				float speedOfX;
				speedOfX = MathUtils.random(
						Const.SPEED[Const.Type.SMARTFISH][0],
						Const.SPEED[Const.Type.SMARTFISH][1]
								+ Const.SPEED[Const.Type.SMARTFISH][0]);
				speedOfX *= CommonConst.RALE_SAMALL_VALUE;

				// Shares the direction toggle with normal fish, so the overall left/right
				// alternation spans both kinds.
				if (leftToRight == false) {
					speedOfX = -speedOfX;
					startX = getPathRightX(index);
				} else {
					startX = getPathLeftX(index);
				}
				leftToRight = !leftToRight;
				this.mSpriteSmartFish[i] = new SpriteSmartFish(startX, startY,
						mTTRSmartFish.getTileWidth() * CommonConst.RALE_SAMALL_VALUE,
						mTTRSmartFish.getTileHeight()
								* CommonConst.RALE_SAMALL_VALUE, speedOfX,
						mTTRSmartFish.clone(), mContext);
				// 将每种鱼的路径索引保存
				this.mSpriteSmartFish[i].mPathIndex = index;
				this.getLayer(1).addEntity(
						this.mSpriteSmartFish[i]);
			} else if (this.mSpriteSmartFish[i] != null) {
				// Smart fish use frames 0–1 when moving right and 4–5 when moving left; the turn
				// frames used below are 2–3 and 6–7.
				float left_x = Const.PATH_FISH_POND[this.mSpriteSmartFish[i].mPathIndex][0]
						* CommonConst.RALE_SAMALL_VALUE;
				float right_x = Const.PATH_FISH_POND[this.mSpriteSmartFish[i].mPathIndex][2]
						* CommonConst.RALE_SAMALL_VALUE - this.mSpriteSmartFish[i].getWidth();
				long[] ANIMATE_DURATION = { 200, 200 };
				if (this.mSpriteSmartFish[i].getX() < left_x) {
					this.mSpriteSmartFish[i].animate(ANIMATE_DURATION, 0, 1,
							true);
					this.mSpriteSmartFish[i].setPosition(left_x,
							this.mSpriteSmartFish[i].getY());
					this.mSpriteSmartFish[i]
							.setVelocityX(-this.mSpriteSmartFish[i]
									.getVelocityX());
				} else if (this.mSpriteSmartFish[i].getX() > right_x) {
					this.mSpriteSmartFish[i].animate(ANIMATE_DURATION, 4, 5,
							true);
					this.mSpriteSmartFish[i].setPosition(right_x,
							this.mSpriteSmartFish[i].getY());
					this.mSpriteSmartFish[i]
							.setVelocityX(-this.mSpriteSmartFish[i]
									.getVelocityX());
				}
				// On a small random share of frames, one smart fish plays a turn flourish without
				// changing direction.
				if (MathUtils.random(0, 100) % 20 == 0) {
					final long TURN_FRAME_DURATION = 200;
					this.mSpriteSmartFish[i].stopAnimation();

					float pVelocityX = this.mSpriteSmartFish[i].getVelocityX();
					int pStartFrame = 0;
					if (pVelocityX > 0)
						pStartFrame = 2;
					else
						pStartFrame = 6;
					int pEndFrame = 0;
					if (pVelocityX > 0)
						pEndFrame = 3;
					else
						pEndFrame = 7;
					// Plays the two turn frames in three loops, after which the listener resumes
					// the swim frames.
					this.mSpriteSmartFish[i].animate(new long[] {
							TURN_FRAME_DURATION, TURN_FRAME_DURATION },
							pStartFrame, pEndFrame, 3,
							new AnimatedSprite.IAnimationListener() {

								@Override
								public void onAnimationEnd(
										AnimatedSprite pAnimatedSprite) {
									// Velocity is read when the flourish ends rather than when it
									// starts, so a bounce during the flourish still leads to the
									// correct swim frames.
									float pVelocityX = pAnimatedSprite
											.getVelocityX();
									long[] ANIMATE_DURATION = {
											TURN_FRAME_DURATION,
											TURN_FRAME_DURATION };

									if (pVelocityX > 0)
										pAnimatedSprite.animate(ANIMATE_DURATION, 0, 1,
												true);
									else
										pAnimatedSprite.animate(ANIMATE_DURATION, 4, 5,
												true);

								}

							});
				}
			}

		}
	}

	// //////////////////////////////////////////////////////////////////////////////
	//
	// ////Fish Pearl Occur
	//
	// //////////////////////////////////////////////////////////////////////////////
	private void createPearl() {
		// Pearls are spawned once into empty slots and never move or bounce afterwards.
		for (int i = 0; i < mPearlCount; i++) {
			if (this.mSpritePearl[i] == null) {

				float startX;
				float startY;
				// Random x along the pond floor, keeping the pearl's full width inside the floor
				// span.
				startX = MathUtils.random(
						Const.PATH_FISH_POND[Const.PATH_FISH_POND.length - 1][0]
								* CommonConst.RALE_SAMALL_VALUE,
						Const.PATH_FISH_POND[Const.PATH_FISH_POND.length - 1][2]
								* CommonConst.RALE_SAMALL_VALUE
								- mTTRPearl.getTileWidth()
								* CommonConst.RALE_SAMALL_VALUE);
				// Sits 30 scaled units below the floor path's y, the same depth used for the
				// bubble emitters.
				startY = Const.PATH_FISH_POND[Const.PATH_FISH_POND.length - 1][1]
						* CommonConst.RALE_SAMALL_VALUE
						+ 30 * CommonConst.RALE_SAMALL_VALUE;

				this.mSpritePearl[i] = new AnimatedSprite(startX, startY,
						mTTRPearl.getTileWidth() * CommonConst.RALE_SAMALL_VALUE,
						mTTRPearl.getTileHeight() * CommonConst.RALE_SAMALL_VALUE,
						mTTRPearl.clone());

				this.mSpritePearl[i].animate(Const.PEARL_SHINING_INTERVAL, true);

				this.getLayer(1).addEntity(
						this.mSpritePearl[i]);
			}

		}
	}

	/**
	 * Has the same bounce rules as the update-handler path; here, smart fish past an end only
	 * reverse speed and frames, without being clamped back onto the path.
	 */
	private void checkOffScreen() {
		// 正常的鱼
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < mNormalFishCount[i]; j++) {
				if (this.mSpriteFishs[i][j] != null
						&& this.mSpriteFishs[i][j].mWaveAS != null) {
					float left_x = Const.PATH_FISH_POND[this.mSpriteFishs[i][j].mPathIndex][0]
							* CommonConst.RALE_SAMALL_VALUE;
					float right_x = Const.PATH_FISH_POND[this.mSpriteFishs[i][j].mPathIndex][2]
							* CommonConst.RALE_SAMALL_VALUE
							- this.mSpriteFishs[i][j].mWaveAS.getWidth();
					if (this.mSpriteFishs[i][j].mWaveAS.getX() < left_x) {
						long[] ANIMATE_DURATION = { 200, 200 };
						this.mSpriteFishs[i][j].mWaveAS.stopAnimation();
						this.mSpriteFishs[i][j].mWaveAS.animate(
								ANIMATE_DURATION, 0, 1, true);
						this.mSpriteFishs[i][j].mWaveAS.setPosition(left_x,
								this.mSpriteFishs[i][j].mWaveAS.getY());
						this.mSpriteFishs[i][j].mWaveAS.setVelocityX(
								-this.mSpriteFishs[i][j].mWaveAS
										.getVelocityX());
						break;
					} else if (this.mSpriteFishs[i][j].mWaveAS.getX() > right_x) {
						long[] ANIMATE_DURATION = { 200, 200 };
						this.mSpriteFishs[i][j].mWaveAS.stopAnimation();
						this.mSpriteFishs[i][j].mWaveAS.animate(
								ANIMATE_DURATION, 2, 3, true);
						this.mSpriteFishs[i][j].mWaveAS.setPosition(right_x,
								this.mSpriteFishs[i][j].mWaveAS.getY());
						this.mSpriteFishs[i][j].mWaveAS.setVelocityX(
								-this.mSpriteFishs[i][j].mWaveAS
										.getVelocityX());
						break;
					}
				}
			}
		}

		// 智能鱼
		for (int i = 0; i < mSmartFishCount; i++) {
			if (this.mSpriteSmartFish[i] != null) {
				float left_x = Const.PATH_FISH_POND[this.mSpriteSmartFish[i].mPathIndex][0]
						* CommonConst.RALE_SAMALL_VALUE;
				float right_x = Const.PATH_FISH_POND[this.mSpriteSmartFish[i].mPathIndex][2]
						* CommonConst.RALE_SAMALL_VALUE - this.mSpriteSmartFish[i].getWidth();
				long[] ANIMATE_DURATION = { 200, 200 };
				if (this.mSpriteSmartFish[i].getX() < left_x) {
					this.mSpriteSmartFish[i].animate(ANIMATE_DURATION, 0, 1,
							true);
					this.mSpriteSmartFish[i]
							.setVelocityX(-this.mSpriteSmartFish[i]
									.getVelocityX());
				} else if (this.mSpriteSmartFish[i].getX() > right_x) {
					this.mSpriteSmartFish[i].animate(ANIMATE_DURATION, 4, 5,
							true);

					this.mSpriteSmartFish[i]
							.setVelocityX(-this.mSpriteSmartFish[i]
									.getVelocityX());
				}
				if (MathUtils.random(0, 100) % 20 == 0) {
					final long TURN_FRAME_DURATION = 200;
					this.mSpriteSmartFish[i].stopAnimation();

					float pVelocityX = this.mSpriteSmartFish[i].getVelocityX();
					int pStartFrame = 0;
					if (pVelocityX > 0)
						pStartFrame = 2;
					else
						pStartFrame = 6;
					int pEndFrame = 0;
					if (pVelocityX > 0)
						pEndFrame = 3;
					else
						pEndFrame = 7;

					this.mSpriteSmartFish[i].animate(new long[] {
							TURN_FRAME_DURATION, TURN_FRAME_DURATION },
							pStartFrame, pEndFrame, 3,
							new AnimatedSprite.IAnimationListener() {

								@Override
								public void onAnimationEnd(
										AnimatedSprite pAnimatedSprite) {
									float pVelocityX = pAnimatedSprite
											.getVelocityX();

									long[] ANIMATE_DURATION = {
											TURN_FRAME_DURATION,
											TURN_FRAME_DURATION };
									if (pVelocityX > 0)
										pAnimatedSprite.animate(ANIMATE_DURATION, 0, 1,
												true);
									else
										pAnimatedSprite.animate(ANIMATE_DURATION, 4, 5,
												true);

								}

							});
				}

			}
		}

	}

	// //////////////////////////////////////////////////////////////////////////////
	//
	// ////Touch Event Listener
	//
	// //////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only the initial press turns fish; moves and releases are ignored. Returning true
		// consumes every touch on the scene.
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			turnFishesToward(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			break;
		default:
			break;
		}
		return true;

	}

	private void turnFishesToward(float pTargetX, float pTargetY) {
		// Touches more than 20 scaled units above the first path row or below the last are
		// ignored; the band assumes rows are ordered top to bottom.
		if (pTargetY < (Const.PATH_FISH_POND[0][1] - 20)
				* CommonConst.RALE_SAMALL_VALUE
				|| pTargetY > (Const.PATH_FISH_POND[Const.PATH_FISH_POND.length - 1][1] + 20)
						* CommonConst.RALE_SAMALL_VALUE) {
			return;
		}
		// 找到与触摸点Y值相差不超过20像素的路径，触摸点X不在该路径范围内则不处理
		for (int pathIndex = 0; pathIndex < Const.PATH_FISH_POND.length; pathIndex++) {
			// The first path within 20 scaled units of the touch decides whether x is checked; if
			// no path is that close, the touch still proceeds.
			if (Math.abs(Const.PATH_FISH_POND[pathIndex][1]
					* CommonConst.RALE_SAMALL_VALUE - pTargetY) <= CommonConst.RALE_SAMALL_VALUE
					* 20) {
				if (pTargetX < Const.PATH_FISH_POND[pathIndex][0]
						* CommonConst.RALE_SAMALL_VALUE
						|| pTargetX > Const.PATH_FISH_POND[pathIndex][2]
								* CommonConst.RALE_SAMALL_VALUE) {
					return;
				}
				break;
			}
		}
		// 普通鱼转向
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < mNormalFishCount[i]; j++) {
				if (this.mSpriteFishs[i][j] != null
						&& this.mSpriteFishs[i][j].mWaveAS != null) {
					// Compares the fish's left edge with the touch x: a fish on the left that is
					// moving left is sent right, and one on the right that is moving right is sent
					// left, so normal fish head toward the touch.
					if (this.mSpriteFishs[i][j].mWaveAS.getX() <= pTargetX) {
						if (this.mSpriteFishs[i][j].mWaveAS.getVelocityX() < 0) {
							this.mSpriteFishs[i][j].mWaveAS
									.setVelocityX(-this.mSpriteFishs[i][j].mWaveAS
											.getVelocityX());
							this.mSpriteFishs[i][j].mWaveAS.stopAnimation();
							long[] ANIMATE_DURATION = { 200, 200 };
							this.mSpriteFishs[i][j].mWaveAS.animate(
									ANIMATE_DURATION, 0, 1, true);
						}
					} else {
						if (this.mSpriteFishs[i][j].mWaveAS.getVelocityX() > 0) {
							this.mSpriteFishs[i][j].mWaveAS
									.setVelocityX(-this.mSpriteFishs[i][j].mWaveAS
											.getVelocityX());
							this.mSpriteFishs[i][j].mWaveAS.stopAnimation();
							long[] ANIMATE_DURATION = { 200, 200 };
							this.mSpriteFishs[i][j].mWaveAS.animate(
									ANIMATE_DURATION, 2, 3, true);
						}
					}
				}
			}
		}
		// 特殊鱼转向
		for (int i = 0; i < mSmartFishCount; i++) {
			if (this.mSpriteSmartFish[i] != null) {
				// Smart fish use the opposite test: one on the left that is moving right is sent
				// left, and one on the right that is moving left is sent right, so they head away
				// from the touch.
				if (this.mSpriteSmartFish[i].getX() <= pTargetX) {
					if (this.mSpriteSmartFish[i].getVelocityX() > 0) {
						this.mSpriteSmartFish[i]
								.setVelocityX(-this.mSpriteSmartFish[i]
										.getVelocityX());
						this.mSpriteSmartFish[i].stopAnimation();
						long[] ANIMATE_DURATION = { 200, 200 };
						this.mSpriteSmartFish[i].animate(ANIMATE_DURATION, 4,
								5, true);
					}
				} else {
					if (this.mSpriteSmartFish[i].getVelocityX() < 0) {
						this.mSpriteSmartFish[i]
								.setVelocityX(-this.mSpriteSmartFish[i]
										.getVelocityX());
						this.mSpriteSmartFish[i].stopAnimation();
						long[] ANIMATE_DURATION = { 200, 200 };
						this.mSpriteSmartFish[i].animate(ANIMATE_DURATION, 0,
								1, true);
					}
				}
			}
		}
	}

	private void unloadGameResource() {
		mContext.mResource.unloadGameStorageTextures();
	}

	@Override
	public void backToUpMenu() {
		// Tears down the HUD, returns the activity to the level-option status, frees this scene's
		// textures and drops the activity's reference to the scene.
		if (mHudMenu != null) {
			this.mHudMenu.destory();
		}
		disableHud();
		this.mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		unloadGameResource();
		this.mContext.mGameStorageScene = null;
	}

	// //////////////////////////////////////////////////////////////////////////////
	//
	// ////The following method for dialog and context menu
	//
	// //////////////////////////////////////////////////////////////////////////////
	@Override
	public ContextMenuScene getmContextMenuScene() {
		return this.mContextMenuScene;
	}

	@Override
	public void clearContextMenu() {
		mContextMenuScene.clearContextMenu(F2FGameActivity.Status.GAME);
	}

	@Override
	public void enableHud() {
		if (this.mHudMenu.mHud != null) {
			this.mHudMenu.mHud.setVisible(true);
		}
	}

	@Override
	public void disableHud() {
		if (this.mHudMenu.mHud != null) {
			this.mHudMenu.mHud.setVisible(false);
		}
	}

	@Override
	public void onTextDialogOKBtn() {
		enableHud();
	}

	@Override
	public void onTextDialogCancelBtn() {
		enableHud();
	}

	@Override
	public void showContextMenu() {
		disableHud();
		// The context menu is created on first use; later calls reload the same instance before
		// reattaching it as the child scene.
		if (mContextMenuScene == null) {
			mContextMenuScene = new ContextMenuScene(mContext.getEngine()
					.getCamera(), mContext, this, false, false);
			this.setChildScene(mContextMenuScene, false, true, true);
		} else {
			mContextMenuScene.loadScene(false);
			this.setChildScene(mContextMenuScene, false, true, true);
		}
	}

	// //////////////////////////////////////////////////////////////////////////////
	//
	// ////Fish info object Management
	//
	// //////////////////////////////////////////////////////////////////////////////

	private class FishCountInfo {
		private float mFishX;
		private float mFishY;
		private AnimatedSprite mAnimatedSpriteFish;// 鱼图片
		private ChangeableText mFishCount;
		private float mCountX;
		private float mCountY;
		private int mLayer;

		/**
		 * Builds one label: a sprite of that fish type plus its formatted count, with text
		 * capacity set by the format string's length. The count sits 1.2 sprite widths to the
		 * right, vertically centered on 2/5 of the sprite height.
		 */
		public FishCountInfo(float pX, float pY, float pWidth, float pHeight,
				TiledTextureRegion pTiledTextureRegion, Font pFont, int pCount) {

			mAnimatedSpriteFish = new AnimatedSprite(pX, pY, pWidth, pHeight,
					pTiledTextureRegion.clone());
			mFishX = pX;
			mFishY = pY;
			mFishCount = new ChangeableText(0, 0, pFont,
					String.format(mStrFish, pCount), mStrFishFormart.length());
			mCountX = mAnimatedSpriteFish.getX() + mAnimatedSpriteFish.getWidth()*1.2f;
			mCountY = mAnimatedSpriteFish.getY() + mAnimatedSpriteFish.getHeight()*2/5
					- mFishCount.getHeight() / 2;
			mFishCount.setPosition(mCountX, mCountY);

		}

		/**
		 * Records the layer so removeEntity detaches from the same layer. The MoveModifier keeps x
		 * fixed and moves y from minus the entity's own width, above the top edge, down to its
		 * row, so each label drops in.
		 */
		public void addEntity(int pLayer) {

			mLayer = pLayer;
			getLayer(pLayer).addEntity(mAnimatedSpriteFish);
			getLayer(pLayer).addEntity(mFishCount);

			mAnimatedSpriteFish.addShapeModifier(new MoveModifier(Const.POND_SHOW_FISH_COUNT_MOVE_TIME,
					mFishX, mFishX, 0 - mAnimatedSpriteFish.getWidth(), mFishY));
			mFishCount.addShapeModifier(new MoveModifier(Const.POND_SHOW_FISH_COUNT_MOVE_TIME, mCountX,
					mCountX, 0 - mFishCount.getWidth(), mCountY));
		}

		/**
		 * Removes from the layer recorded by the last addEntity; an entry that was never added
		 * still has layer 0 recorded.
		 */
		public void removeEntity() {
			getLayer(mLayer).removeEntity(mAnimatedSpriteFish);
			getLayer(mLayer).removeEntity(mFishCount);
		}

	}

	/**
	 * One provider row's fish type and count; the same type can occur in several instances, and
	 * loadFishes sums them.
	 */
	private class RearingFish {
		int mType = 0;
		int mCount = 0;

		public RearingFish(int pType, int pCount) {
			mType = pType;
			mCount = pCount;
		}
	}
}
