/*
 * Builds and runs a high-score screen on an AndEngine scene, with local, global and optional
 * statistics panels, tab-style buttons, a last or best record line, share sprites and a
 * change-name sprite. load() creates every entity in a fixed order, then loadRankingList records
 * the pending score and picks the first panel through setModeChange, which every button touch also
 * ends in. The state shared across methods is mStatus (which panel is shown), the isBottonClick
 * touch gate, and the refresh flags: a worker thread refreshes the global table and sets
 * isNeedUpdate and then isUpdate, and update() applies that result on the calling thread and polls
 * for a player name passed in through static Const fields. Scores are read from and written to the
 * activity's local and global high-score tables at index mId.
 */
package com.nordelio.games.common.scene;

import android.util.Log;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.ranking.HighScoreRecord;
import com.nordelio.games.common.ranking.HighScoreRecords;
import com.nordelio.games.common.ranking.IHighScoreRecord;
import com.nordelio.games.common.ranking.IHighScoreRecords;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.ColorModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class RankingScene {
	/**
	 * Stays out of the layer, and is set to null, when the stored last record has no player name;
	 * setChangeNameVisible skips it while it is null.
	 */
	private Sprite mChangeNameButton;
	
	public F2FGameActivity mContext = null;
	public Scene mScene = null;
	/**
	 * While true, update() keeps calling checkUserEnter; changeName sets it again and
	 * checkUserEnter clears it once a name has been used. In the common mode it also makes
	 * loadRankingList record the pending score right away.
	 */
	public boolean isGetNameFromInput = true;
	
	public ChangeableText mLocalTitle;
	public Sprite mSpriteLocalBg;
	
	public ChangeableText mGlobalTitle;
	public Sprite mSpriteGlobalBg;
	
	public Text mTextLocalLastHint;
	/**
	 * Row under the last-record hint that shows the local table's mLastRecord; recordHighScore and
	 * getAlertDialog refresh it after they change that record.
	 */
	public IHighScoreRecord mLocalLastRecord;
	public Text mTextGlobalLastHint;
	/**
	 * Row under the best-record hint that shows the global table's mMyBest; it is refreshed after
	 * a network reload, after a top-place score and after a rename.
	 */
	public IHighScoreRecord mGlobalLastRecord;
	
	public Button mLocalButton = null;
	public Button mGlobalButton = null;
	public Button mButtonUpdate = null;
	
	/**
	 * Column header row built by loadRecordTitle; setStatisticsVisible hides it and
	 * setVisibleFrameOut shows it again.
	 */
	public IHighScoreRecord mRecordTitle;
	
	public IHighScoreRecords mLocalHighScoreRecords;
	public IHighScoreRecords mGlobalHighScoreRecords;
	
	public Sprite mSpriteFrameOut;
	
	/**
	 * Number of tiles in each button's region; setEnable(false) shows the last tile, so with 2
	 * tiles a disabled button shows tile 1.
	 */
	public int mTiledCount = 1;
	public float mFirstRecordPositionX;
	public float mFirstRecordPositionY;
	/**
	 * Vertical spacing between list rows, passed on to every list create call.
	 */
	public float mDistance = 0;
	/**
	 * Rows per page handed to the lists; load() overwrites the default 6 with 4 before any list is
	 * built.
	 */
	public int mCount4PerPage = 6;
	
	/**
	 * Set only by the constructor that receives a statistics list; every statistics method is a
	 * no-op while it is false.
	 */
	private boolean enableStatistics = false;
	public IHighScoreRecords mStatistics;
	public Button mStatisticsButton;
	/**
	 * True only for the two constructors that take their assets from commonResource. It swaps the
	 * meaning of setModeChange ids 0 and 1, picks the list scaling, and selects the image-only
	 * update button.
	 */
	private boolean useCommon = false;
	
	/**
	 * Index into the activity's mHighScoreLocalLists and mHighScoreGlobalLists; every table access
	 * in this class goes through it.
	 */
	public int mId = 0;
	
	/**
	 * Latched by checkUserEnter outside the common mode, so a name is consumed only once there.
	 */
	public boolean hasEntered = false;
	
	/**
	 * Empty until the thread started by getCity finishes; recordHighScore stores whatever value it
	 * holds at that moment.
	 */
	private String mCity = "";
	
	/**
	 * isUpdating blocks a second refresh while one is running. The worker thread sets isNeedUpdate
	 * before isUpdate, and both are volatile, so once update() sees isUpdate it also sees the
	 * isNeedUpdate written before it.
	 */
	public boolean isUpdating = false;
	public volatile boolean isUpdate = false;
	public volatile boolean isNeedUpdate = false;
	
	/**
	 * 0 means the local panel is shown, 1 the global one, 2 a refresh started from the global view
	 * (which stays on screen), and 3 statistics. doMove and the visibility resets switch on it.
	 */
	public int mStatus = 0;
	
	/**
	 * Touch gate shared by all buttons: a touch sets it, and setModeChange clears it at its end,
	 * so touches that arrive while a press animation is running are ignored.
	 */
	public boolean isBottonClick = false;
	
	/**
	 * Last value given to setVisible; resetVisible uses it so that a refresh finishing while the
	 * screen is hidden does not show panels again.
	 */
	public boolean visible = true;
	
	public float mLastTouchX = 0;
	public float mLastTouchY = 0;
	/**
	 * Minimum movement, in scene pixels along the main axis, before doTouchMove treats a move as a
	 * swipe or a scroll.
	 */
	public float ERROR_VALUE_X = 20;
	public float ERROR_VALUE_Y = 20;
	
	/**
	 * Lists and panel backgrounds go on mLayerIn; the outer frame, buttons, texts and sprites go
	 * on mLayerOut.
	 */
	public int mLayerIn;
	public int mLayerOut;
	
	public Font mFontTitle;
	public Font mFontContent;
	public TextureRegion mTRLocalBg;
	public TiledTextureRegion mTRButton;
	public TiledTextureRegion mTRButtonLocal;
	public TiledTextureRegion mTRButtonGlobal;
	public TextureRegion mTRGlobalBg;
	public TextureRegion mTRFrameOut;
	public TiledTextureRegion mTRButtonUpdate;
	
	public String mTextLocalTitle;
	public String mTextGlobalTitle;

	/**
	 * Common-resource setup without statistics: it loads fonts and regions from commonResource,
	 * fixes mTiledCount at 2, sets useCommon, and starts the city lookup. The local and global
	 * panels share the same frame region.
	 */
	public RankingScene(F2FGameActivity pContext, Scene pScene, int pLayerIn, int pLayerOut, int pId) {
		mContext = pContext;
		mScene = pScene;
		mLayerIn = pLayerIn;
		mLayerOut = pLayerOut;
		mTiledCount = 2;
		useCommon = true;
		mId = pId;
		mFontTitle = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_TITLE.mKey);
		mFontContent = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		mTRLocalBg = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_FRAME.mKey);
		mTRButton = mContext.commonResource.getTiledTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_BUTTON.mKey);
		mTRGlobalBg = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_FRAME.mKey);
		mTRFrameOut = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_BG.mKey);
		
		getCity();
	}
	
	/**
	 * Same as the first constructor but it also keeps a statistics list and turns on
	 * enableStatistics, which makes load() add the statistics button.
	 */
	public RankingScene(F2FGameActivity pContext, Scene pScene, int pLayerIn, int pLayerOut, IHighScoreRecords pStatistics, int pId) {
		mContext = pContext;
		mScene = pScene;
		mLayerIn = pLayerIn;
		mLayerOut = pLayerOut;
		mTiledCount = 2;
		useCommon = true;
		mId = pId;
		mFontTitle = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_TITLE.mKey);
		mFontContent = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		mTRLocalBg = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_FRAME.mKey);
		mTRButton = mContext.commonResource.getTiledTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_BUTTON.mKey);
		mTRGlobalBg = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_FRAME.mKey);
		mTRFrameOut = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_BG.mKey);
		mStatistics = pStatistics;
		enableStatistics = true;
		
		getCity();
	}
	
	/**
	 * Caller-supplied assets, with one shared tiled region for every text button; useCommon stays
	 * false, so ids 0 and 1 are swapped in setModeChange.
	 */
	public RankingScene(F2FGameActivity pContext, Scene pScene, int pLayerIn, int pLayerOut, Font pFontTitle, Font pFontContent, String pTextLocalTitle, String pTextGlobalTitle, TextureRegion pTRLocalBg, TextureRegion pTRGlobalBg, TextureRegion pTRFrameOut, TiledTextureRegion pTRButton, int pTiledCount) {
		mContext = pContext;
		mScene = pScene;
		mFontTitle = pFontTitle;
		mFontContent = pFontContent;
		mLayerIn = pLayerIn;
		mLayerOut = pLayerOut;
		mTextLocalTitle = pTextLocalTitle;
		mTextGlobalTitle = pTextGlobalTitle;
		mTRLocalBg = pTRLocalBg;
		mTRButton = pTRButton;
		mTiledCount = pTiledCount;
		
		mTRGlobalBg = pTRGlobalBg;
		mTRFrameOut = pTRFrameOut;
		
		getCity();
	}
	
	/**
	 * Caller-supplied assets with a separate region per button. mTRButton stays null, so the
	 * button loaders fall back to mTRButtonLocal, mTRButtonGlobal and mTRButtonUpdate.
	 */
	public RankingScene(F2FGameActivity pContext, Scene pScene, int pLayerIn, int pLayerOut, 
			Font pFontTitle, Font pFontContent, String pTextLocalTitle, String pTextGlobalTitle, TextureRegion pTRLocalBg, TextureRegion pTRGlobalBg, 
			TextureRegion pTRFrameOut, 
			TiledTextureRegion pTRButtonLocal, TiledTextureRegion pTRButtonGlobal, TiledTextureRegion pTRButtonUpdate, int pTiledCount) {
		mContext = pContext;
		mScene = pScene;
		mFontTitle = pFontTitle;
		mFontContent = pFontContent;
		mLayerIn = pLayerIn;
		mLayerOut = pLayerOut;
		mTextLocalTitle = pTextLocalTitle;
		mTextGlobalTitle = pTextGlobalTitle;
		mTRLocalBg = pTRLocalBg;
		mTRButtonLocal = pTRButtonLocal;
		mTRButtonGlobal = pTRButtonGlobal;
		mTRButtonUpdate = pTRButtonUpdate;
		mTiledCount = pTiledCount;
		
		mTRGlobalBg = pTRGlobalBg;
		mTRFrameOut = pTRFrameOut;
		
		getCity();
	}
	
	/**
	 * Only the statistics constructor sets enableStatistics, and that constructor also fills
	 * mTRButton, so the clone here has a region to copy. The button gets id 3, which makes its
	 * press show the statistics panel.
	 */
	public void loadStaticButton( float px, float py ) {
		if (enableStatistics) {
			String txt = mContext.getResources().getString(R.string.str_ranking_button_statistics);
			mStatisticsButton = new Button(3, mScene, mLayerOut, px, py, mTRButton.clone(), mFontContent, txt);
		}
	}
	
	/**
	 * The statistics list is filled from the global table's globalHighScore at the same start
	 * point and spacing as the score lists; the common mode passes the activity as well and sets
	 * scale 0.7 and white text.
	 */
	public void loadStatistics( float start_x, float start_y, float distance ) {
		if (enableStatistics) {
			if (useCommon) {
				mStatistics.create(mContext, mScene, mLayerIn, mCount4PerPage, mFontContent, distance, mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.globalHighScore, start_x, start_y);
				mStatistics.setScale(0.7f);
				mStatistics.setColor(1.0f, 1.0f, 1.0f);
			} else {
				mStatistics.create(mScene, mLayerIn, mCount4PerPage, mFontContent, distance, mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.globalHighScore, start_x, start_y);
			}
		}
	}
	
	/**
	 * Creates the whole screen. Buttons and last-record rows must exist before loadRankingList,
	 * because its closing setModeChange call sets visibility and tiles on all of them.
	 */
	public void load() {
		float px = 0;
		float py = 0;
		
		// Row spacing is scaled to the screen height except in the common mode, which uses a fixed
		// 60.
		float distanceY = Utils.getHeight(70);
		if ( useCommon ) distanceY = 60;
		
		// The inside backgrounds are added first and the outer frame second, each on its own
		// layer.
		loadBackGroundInside(px, py);
		loadBackGroundOutSide(px, py);
		
		px = Utils.getWidth(115);
		py = Utils.getHeight(120);
		loadLocalButton(px, py);
		
		px = Utils.getWidth(115);
		py = Utils.getHeight(180);
		loadGlobalButton(px, py);
		
		px = Utils.getWidth(115);
		py = Utils.getHeight(240);
		loadStaticButton(px, py);
		
		px = Utils.getWidth(141);
		py = Utils.getHeight(288);
		loadUpdateButton(px, py);
		
		px = Utils.getWidth(205);
		py = Utils.getHeight(385);
		// Fresh record views; the column width and height arrays are passed to both unchanged.
		HighScoreRecord llr = new HighScoreRecord();
		HighScoreRecord glr = new HighScoreRecord();
		llr.setWidthAndHeight( new int[]{0,70,150,80,-25}, new int[]{0,0,0,0,20} );
		glr.setWidthAndHeight( new int[]{0,70,150,80,-25}, new int[]{0,0,0,0,20} );
		loadLocalLastRecord(px, py, llr);
		loadGlobalLastRecord(px, py, glr);
		// Both hints are moved to the same fixed spot after creation; the record rows keep the
		// vertical offset worked out from the original py. Only one of the pair is visible at a
		// time.
		mTextLocalLastHint.setPosition(50, 403);
		mTextGlobalLastHint.setPosition(50, 403);
		
		px = Utils.getWidth(210);
		py = Utils.getHeight(420);
		loadChangeNameButton(px, py);
		
		px = Utils.getWidth(290);
		py = Utils.getHeight(95);
		loadRecordTitle(px, py, new HighScoreRecord());
		
		px = Utils.getWidth(300);
		py = Utils.getHeight(145);
		// Replaces mCount4PerPage, so every list built from here on shows 4 rows per page.
		int recordperpage = 4;
		loadRankingList(px, py, distanceY, recordperpage, new HighScoreRecords(), new HighScoreRecords());
		// Runs after loadRankingList so the name check sees any name that recordHighScore has just
		// stored in mLastRecord.
		updateChangeNameButton(mScene, mLayerOut);
		
		px = Utils.getWidth(30);
		py = Utils.getHeight(134);
		// Share sprites are added hidden and without touch areas; resetVisible and setVisible
		// switch them through setShareEnable.
		initFacebookSprite(mScene, mLayerOut, px, py);
		
		px = Utils.getWidth(30);
		py = Utils.getHeight(206);
		initTwitterSprite(mScene, mLayerOut, px, py);
	}
	
	/**
	 * The sprite is only built here; updateChangeNameButton decides whether it joins the layer,
	 * and setChangeNameVisible registers its touch area.
	 */
	private void loadChangeNameButton(float px, float py) {
		TextureRegion mChangeNameRegion = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_CHANGENAME.mKey);
		
		mChangeNameButton = new Sprite( px, py, 
				mChangeNameRegion.getWidth(), mChangeNameRegion.getHeight(), mChangeNameRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the DOWN action opens the name request, so one tap does not fire again on
				// MOVE or UP; returning true consumes every action.
				if ( pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN ) {
					changeName();
				}
				return true;
			}
		};
	}
	
	/**
	 * A player name of " " or "" counts as no name; in that case the sprite is dropped rather than
	 * attached.
	 */
	private void updateChangeNameButton(Scene pScene , int layoutIndex) {
		if ( !mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getPlayer().equals(" ")
				&& !mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getPlayer().equals("") ) {
			pScene.getLayer(layoutIndex).addEntity(mChangeNameButton);
		} else {
			mChangeNameButton = null;
		}
	}
	
	/**
	 * Touch registration follows visibility, so a hidden change-name sprite cannot be tapped.
	 */
	private void setChangeNameVisible( boolean isVisible ) {
		if ( mChangeNameButton != null ) {
			if (isVisible) {
				mScene.registerTouchArea(mChangeNameButton);
			} else {
				mScene.unregisterTouchArea(mChangeNameButton);
			}
			mChangeNameButton.setVisible(isVisible);
		}
	}
	
	/**
	 * Sends message 0 to the activity's rankingListHandler, the same message loadRankingList sends
	 * to ask for a name, and re-arms the polling in update() so that the next name delivered
	 * through Const is applied.
	 */
	public void changeName(){
		mContext.rankingListHandler.sendEmptyMessage(0);
		isGetNameFromInput = true;
	}
	
	private Sprite mFaceBookSprite;
	private Sprite mTwitterSprite;

	/**
	 * Each sprite is handled only if its platform flag created it; registration and visibility
	 * always change together.
	 */
	private void setShareEnable( boolean isVisible ) {
		if ( isVisible ) {
			if ( mFaceBookSprite != null) {
				mScene.registerTouchArea(mFaceBookSprite);
				mFaceBookSprite.setVisible(true);
			}
			if ( mTwitterSprite != null) {
				mScene.registerTouchArea(mTwitterSprite);
				mTwitterSprite.setVisible(true);
			}
		} else {
			if ( mFaceBookSprite != null) {
				mScene.unregisterTouchArea(mFaceBookSprite);
				mFaceBookSprite.setVisible(false);
			}
			if ( mTwitterSprite != null) {
				mScene.unregisterTouchArea(mTwitterSprite);
				mTwitterSprite.setVisible(false);
			}
		}
	}
	
	// FacebookSprite相关初始化
	private void initFacebookSprite(Scene pScene , int layoutIndex, float px, float py) {
		// The flag is checked again inside the touch handler, so a later change to
		// PortConst.enableFaceBook stops the tap from acting.
		if ( PortConst.enableFaceBook ) {
			TextureRegion mFaceBookRegion;
			mFaceBookRegion = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_FACEBOOK.mKey);
			
			mFaceBookSprite = new Sprite( px, py, 
					mFaceBookRegion.getWidth(), mFaceBookRegion.getHeight(), mFaceBookRegion ) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX ,float pTouchAreaLocalY ) {
					if ( PortConst.enableFaceBook && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN ) {
						Utils.gotoSns(mContext, 0);
					}
					return true;
				}
			};
			pScene.getLayer(layoutIndex).addEntity(mFaceBookSprite);
			// Starts hidden even though it is in the layer, and no touch area is registered until
			// setShareEnable(true).
			mFaceBookSprite.setVisible(false);
		}
	}
	
	private void initTwitterSprite(Scene pScene , int layoutIndex, float px, float py ) {
		if ( PortConst.enableTwitter ) {
			TextureRegion mTwitterRegion;
			mTwitterRegion = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_TWITTER.mKey);
			
			mTwitterSprite = new Sprite( px, py, 
					mTwitterRegion.getWidth(), mTwitterRegion.getHeight(), mTwitterRegion ) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX ,float pTouchAreaLocalY ) {
					if ( PortConst.enableTwitter && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN ) {
						Utils.gotoSns(mContext, 1);
					}
					return true;
				}
			};
			pScene.getLayer(layoutIndex).addEntity(mTwitterSprite);
			mTwitterSprite.setVisible(false);
		}
	}
	
	/**
	 * Full-camera frame on the outer layer; setVisibleFrameOut toggles it together with the header
	 * row.
	 */
	public void loadBackGroundOutSide( float px, float py ) {
		mSpriteFrameOut = new Sprite( px, py, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, mTRFrameOut);
		mScene.getLayer(mLayerOut).addEntity(mSpriteFrameOut);
	}
	
	/**
	 * Both panel backgrounds cover the full camera at the same spot; the visibility methods show
	 * only the one that belongs to the current panel.
	 */
	public void loadBackGroundInside( float px, float py ) {
		mSpriteLocalBg = new Sprite( px, py, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, mTRLocalBg);
		mScene.getLayer(mLayerIn).addEntity(mSpriteLocalBg);
			
		mSpriteGlobalBg = new Sprite( px, py, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, mTRGlobalBg);
		mScene.getLayer(mLayerIn).addEntity(mSpriteGlobalBg);
	}
	
	/**
	 * With isCenter the x is centred on the camera: a 480-wide camera and a 200-wide title give x
	 * = 140. Without it, px is used.
	 */
	public void loadLocalTitle(float px, float py, boolean isCenter) {
		mLocalTitle = new ChangeableText(0, 0, mFontTitle, mTextLocalTitle);
		
		float x = isCenter ? (CommonConst.CAMERA_WIDTH - mLocalTitle.getWidth()) / 2 : px;
		mLocalTitle.setPosition(x, py);
		mScene.getLayer(mLayerOut).addEntity(mLocalTitle);
		
		mLocalTitle.setColor(0.2431f, 0.3882f, 0.1882f);
		mLocalTitle.setScale(0.8f);
	}
	
	/**
	 * Same layout as the local title, but it starts hidden because the local panel is the first
	 * one built.
	 */
	public void loadGlobalTitle( float px, float py, boolean isCenter ) {
		mGlobalTitle = new ChangeableText(0, 0, mFontTitle, mTextGlobalTitle);
		
		float x = isCenter ? (CommonConst.CAMERA_WIDTH - mGlobalTitle.getWidth()) / 2 : px;
		mGlobalTitle.setPosition(x, py);
		mScene.getLayer(mLayerOut).addEntity(mGlobalTitle);
		
		mGlobalTitle.setColor(0.2431f, 0.3882f, 0.1882f);
		mGlobalTitle.setScale(0.8f);
		mGlobalTitle.setVisible(false);
	}
	
	/**
	 * The label follows the panel that setModeChange shows for id 0: local in the common mode,
	 * global otherwise.
	 */
	public void loadLocalButton( float px, float py ) {
		String txt;
		if ( useCommon ) {
			txt = mContext.getResources().getString(R.string.str_ranking_button_local);
		} else {
			txt = mContext.getResources().getString(R.string.str_ranking_button_global);
		}
		// Prefers the shared region and falls back to the per-button one; the clone gives each
		// button its own tile state.
		TiledTextureRegion region = mTRButton != null ? mTRButton : mTRButtonLocal;
		mLocalButton = new Button(0, mScene, mLayerOut, px, py, region.clone(), mFontContent, txt);
	}
	
	public void loadGlobalButton( float px, float py ) {
		String txt;
		if ( useCommon ) {
			txt = mContext.getResources().getString(R.string.str_ranking_button_global);
		} else {
			txt = mContext.getResources().getString(R.string.str_ranking_button_local);
		}
		TiledTextureRegion region = mTRButton != null ? mTRButton : mTRButtonGlobal;
		// Starts hidden; setGlobalHighScoreVisible and the visibility resets show it.
		mGlobalButton = new Button(1, mScene, mLayerOut, px, py, region.clone(), mFontContent, txt);
		mGlobalButton.setVisible(false);
	}
	
	/**
	 * Both variants use id 2, so a press starts a network refresh. The common one is image-only,
	 * and its looping tile animation is the only busy cue.
	 */
	public void loadUpdateButton( float px, float py ) {
		if ( !useCommon ) {
			TiledTextureRegion button;
			if ( mTRButton != null ) {
				button = mTRButton;
			} else {
				button = mTRButtonUpdate;
			}
			String txt = mContext.getResources().getString(R.string.str_ranking_button_update);
			mButtonUpdate = new Button(2, mScene, mLayerOut, px, py, button.clone(), mFontContent,txt);
			mButtonUpdate.setVisible(false);
		} else {
			TiledTextureRegion button = mContext.commonResource.getTiledTextureRegionByKey(CommonResource.TEXTURE.HIGH_SCORE_UPDATE.mKey);
			mButtonUpdate = new Button(2, mScene, mLayerOut, px, py, button.clone());
			mButtonUpdate.setVisible(false);
		}
		
	}
	
	/**
	 * Builds the column header row from four localized labels; in the common UI it is drawn white
	 * at 0.8 scale.
	 */
	public void loadRecordTitle( float px, float py, IHighScoreRecord pRecordTitle) {
		String name = mContext.getResources().getString(R.string.rankinglist_name);
		String index = mContext.getResources().getString(R.string.rankinglist_index);
		String score = mContext.getResources().getString(R.string.rankinglist_score);
		String country = mContext.getResources().getString(R.string.rankinglist_contry);
		mRecordTitle = pRecordTitle;
		mRecordTitle.create( mScene, mLayerOut, px, py, mFontContent, index, name, country, score );
		if (Const.USE_COMMON_HIGHSCORE_UI) {
			mRecordTitle.setColor(1.0f, 1.0f, 1.0f );
			mRecordTitle.setScale(0.8f);
		}
	}
	
	/**
	 * Stores the list geometry and list objects for later reloads, builds statistics, then either
	 * records the pending score or only loads the lists, and finally selects the first panel.
	 */
	public void loadRankingList(float start_x, float start_y, float distance, int count4perpage, IHighScoreRecords pLocalHighScores, IHighScoreRecords pGlobalHighScores) {
		mFirstRecordPositionX = start_x;
		mFirstRecordPositionY = start_y;
		
		mDistance = distance;
		mCount4PerPage = count4perpage;
		mLocalHighScoreRecords = pLocalHighScores;
		mGlobalHighScoreRecords = pGlobalHighScores;
		
		loadStatistics(mFirstRecordPositionX, mFirstRecordPositionY, mDistance);
		
		// Outside the common mode no score is recorded here; a known name is handed to the Const
		// fields so the next update() call records it through checkUserEnter and getAlertDialog.
		if ( !useCommon ) {
			if ( !isGetNameFromInput ) {
				loadLocalHighScore(mFirstRecordPositionX, mFirstRecordPositionY, mDistance);
				loadGlobalHighScore(mFirstRecordPositionX, mFirstRecordPositionY, mDistance);
			} else {
				// 如果已经获取名字了，则弹出记录界面
				if ( !mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getPlayer().equals(" ")
						&& !mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getPlayer().equals("")
						&& !mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getPlayer().equals(mContext.getString(R.string.str_rankinglist_defaultname)) ) {
					Const.enterPlayerNameOver = true;
					Const.enterPlayerName = mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getPlayer();
				} else {
					// 请求获取名字
					mContext.rankingListHandler.sendEmptyMessage(0);
				}
			}
		} else {
			// In the common mode the pending score is recorded at once under the stored name, or
			// under the default name when there is none; recordHighScore also loads both lists.
			if ( isGetNameFromInput ) {
				if ( !mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getPlayer().equals(" ")
						&& !mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getPlayer().equals("") ) {
					recordHighScore(mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getPlayer());
				} else {
					// 记录一个默认名字
					String name = mContext.getResources().getString(R.string.str_rankinglist_defaultname);
					recordHighScore(name);
				}
			} else {
				loadLocalHighScore(mFirstRecordPositionX, mFirstRecordPositionY, mDistance);
				loadGlobalHighScore(mFirstRecordPositionX, mFirstRecordPositionY, mDistance);
			}
		}
		
		// Both paths end on the local panel, because ids 0 and 1 are swapped between the modes.
		if ( useCommon ) {
			setModeChange(0);
		} else {
			setModeChange(1);
		}
	}
	
	/**
	 * Applies a finished refresh on the caller's thread: it clears both flags, stops the busy cue,
	 * then reloads the global list and re-applies panel visibility. The worker always sets
	 * isNeedUpdate, so a finished refresh always reloads.
	 */
	public void update(){
		if ( isUpdate ) {
			isUpdating = false;
			isUpdate = false;
	        mButtonUpdate.removeModifier();
	        if ( isNeedUpdate ) {
	        	isNeedUpdate = false;
	        	
	        	reloadGlobalHighScore();
	        	resetVisible();
	        }
		}
		
		if ( isGetNameFromInput ) {
			checkUserEnter();
		}
	}
	
	/**
	 * Refills the global list from the table the worker has just rewritten, then updates the
	 * best-record row with mMyBest and its rank.
	 */
	public void reloadGlobalHighScore() {
		mGlobalHighScoreRecords.reloadGlobalHighScore(mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.globalHighScore);
		
		// 重新加载后获取最好记录
		String no = mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.getNo();
		mGlobalLastRecord.update(no, mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest);
	}
	
	/**
	 * Consumes a name published in Const.enterPlayerName once enterPlayerNameOver is set.
	 */
	public void checkUserEnter() {
        if ( !hasEntered && Const.enterPlayerNameOver ) {
        	// 将昵称写入记录表
        	getAlertDialog(Const.enterPlayerName);
        	// The shared Const values are reset straight after use so that no later pass records
        	// the same score again; LAST_ARENA_SCORE is read by recordHighScore inside
        	// getAlertDialog, so the reset must come after it.
        	Const.enterPlayerName = "";
        	Const.enterPlayerNameOver = false;
        	Const.LAST_ARENA_SCORE = 0;
        	Const.LAST_ARENA_HIGHSCORE_NO = -1;
        	
        	// In the common mode hasEntered is left false, so changeName can deliver further
        	// names.
        	if ( !useCommon )  hasEntered = true;
        	
        	isGetNameFromInput = false;
        }
	}
	
	/**
	 * Runs the city lookup off the calling thread and stores the result in mCity; it is started by
	 * each constructor and again before each global refresh.
	 */
	private void getCity() {
		new Thread (
			new Runnable() {
				@Override
				public void run() {
					mCity = Utils.getCity(mContext);
				}
			}
		).start();
	}

	/**
	 * Asks Utils for the 0-based place the score takes in the ranking list for mId. A place of 0
	 * or more updates the stored records; both lists are reloaded and panel 1 is selected whatever
	 * the result.
	 */
	private void recordHighScore(String pName) {
		String country = Utils.getSimCountry(mContext);
		
		int no = Utils.checkAddToRankingList(mContext, pName, Const.LAST_ARENA_SCORE, country, mCity);
		
		Log.i("F2FRanking", String.valueOf(no));
		// A negative place leaves the tables unchanged. Place 0 also replaces the global best,
		// with a rank of "?" until a network refresh sets the real one.
		if ( no >= 0 ) {
			// 直接更新最高纪录
			if ( no == 0 ) {
				mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.setHighScore(Const.CUSTOMER_ID, "?", pName, Const.LAST_ARENA_SCORE, country, String.valueOf(System.currentTimeMillis()), mCity);
				try {
					mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.write(mContext);
				} catch (Exception e) {
					Log.e("write global high score error!", e.toString());
				}
				
				String strNo = mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.getNo();
				mGlobalLastRecord.update(strNo, mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest);
			}
			
			// 更新最后的纪录
			mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.setHighScore(Const.CUSTOMER_ID, String.valueOf(no + 1), pName, Const.LAST_ARENA_SCORE, country, String.valueOf(System.currentTimeMillis()), mCity);
			// The local last record stores the 1-based rank: place 2 is saved and shown as "3".
			mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.write();
			mLocalLastRecord.update(String.valueOf(no + 1), mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord);
		}
		
		// The lists are rebuilt from the updated tables at the geometry saved by loadRankingList.
		loadLocalHighScore(mFirstRecordPositionX, mFirstRecordPositionY, mDistance);
		loadGlobalHighScore(mFirstRecordPositionX, mFirstRecordPositionY, mDistance);
		setModeChange(1);
	}
	
	/**
	 * An empty name becomes the localized default name. In the common mode the score is already
	 * recorded, so only the name is changed; otherwise the score is recorded now under that name.
	 */
	public void getAlertDialog(String name) {
		String pName;
		if (name.equals(""))  {
			pName = mContext.getResources().getString(R.string.str_rankinglist_defaultname);
		} else {
			pName = name;
		}
		
		if ( useCommon ) {
			// Finds the local row whose 1-based position equals the last record's rank; a rank of
			// "3" matches i = 2. If nothing matches, only mLastRecord is renamed.
			for ( int i = 0; i < mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.localHighScore.size(); i++ ) {
				if ( String.valueOf(i+1).equals(mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getNo()) ) {
					mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.localHighScore.get(i).setPlayer(pName);
					break;
				}
			}
			mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.setPlayer(pName);
			try {
				mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.write();
			} catch (Exception e) {
				Log.e("write local high score name error!", e.toString());
			}
			mLocalLastRecord.update(mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getNo(), mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord);
			
			mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.setPlayer(pName);
			try {
				mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.write(mContext);
			} catch (Exception e) {
				Log.e("write global high score name error!", e.toString());
			}
			mGlobalLastRecord.update(mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.getNo(), mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest);

			// Refreshes the local list from the renamed local table.
			mLocalHighScoreRecords.reloadGlobalHighScore(mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.localHighScore);
		} else {
			recordHighScore(pName);
		}
	}
	
	/**
	 * Toggles the outer frame and the column header row together.
	 */
	public void setVisibleFrameOut(boolean isVisible) {
		mSpriteFrameOut.setVisible( isVisible );
		mRecordTitle.setVisible(isVisible);
	}
	
	public boolean isBottonClick() {
		return isBottonClick;
	}

	public void setBottonClick(boolean isBottonClick) {
		this.isBottonClick = isBottonClick;
	}
	
	/**
	 * Single dispatch point for button ids. Id 2 only starts a refresh and leaves the panels as
	 * they are; id 3 is acted on only when statistics exist.
	 */
	public void setModeChange( int id ) {
		if ( id == 0 ) {
			if ( useCommon ) {
				setStatisticsVisible(false);
				setLocalHighScoreVisible(true);
				setGlobalHighScoreVisible(false);
				mStatus = 0;
			} else {
				setStatisticsVisible(false);
				setLocalHighScoreVisible(false);
				setGlobalHighScoreVisible(true);
				mStatus = 1;
			}
		} else if ( id == 1 )  {
			if ( useCommon ) {
				setStatisticsVisible(false);
				setLocalHighScoreVisible(false);
				setGlobalHighScoreVisible(true);
				mStatus = 1;
			} else {
				setStatisticsVisible(false);
				setLocalHighScoreVisible(true);
				setGlobalHighScoreVisible(false);
				mStatus = 0;
			}
		} else if ( id == 2 ) {
			updateGlobalHighScore();
			mStatus = 2;
		} else if ( id == 3 ) {
			setLocalHighScoreVisible(false);
			setGlobalHighScoreVisible(false);
			setStatisticsVisible(true);
			mStatus = 3;
		}
		// Always clears the gate, so a button press that changes nothing still frees the next
		// touch.
		isBottonClick = false;
	}
	
	/**
	 * Starts one background refresh at a time, and only when the network check passes.
	 */
	public void updateGlobalHighScore() {
		// 更新数据表
        // 获取网络数据，更新到数据表中
		if ( Utils.checkNetWork(mContext) && !isUpdate && !isUpdating) {
			// Begins the busy cue; update() ends it when the worker reports back.
			mButtonUpdate.setModifier();
			isUpdating = true;
			
			getCity();
	        new Thread(new Runnable() {
	            @Override
	            public void run() {
	            	// 只有当前最好记录分数大于0时候才可以提交
	            	if ( mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.getScore() > 0 ) {
	            		// Submits the player's best score, then asks for its 0-based rank.
	            		mContext.mHighScoreGlobalLists.get(mId).updateHighScores(mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest);
	            		
	            		int no = mContext.mHighScoreGlobalLists.get(mId).getNubmer(mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.getScore());
	            		if ( no >= 0 ) {
	            			Log.i("F2FHighSocreUpdate", "get current no:" + String.valueOf(no + 1));
	            			// The local copy of mMyBest is updated only if initializeHighScore
	            			// reports success.
	            			if ( mContext.mHighScoreGlobalLists.get(mId).initializeHighScore() ) {
					        	// 更新全局记录表中的自己的No
	            				mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.setNo(String.valueOf(no + 1));
					        	// 获取全局记录表中自己最好成绩的No
					        	for ( int i = 0; i < mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.globalHighScore.size(); i++ ) {
					        		// If mMyBest's id is in the fetched list, its 1-based position
					        		// there replaces the rank from getNubmer.
					        		if ( mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.getId().equals(mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.globalHighScore.get(i).getId() ) ) {
					        			mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.setNo(String.valueOf(i + 1));
					        			break;
					        		}
					        	}
					        	
					        	try {
					        		mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.write(mContext);
					        	} catch (Exception e) {
	         	        			Log.e("write global table error!", e.toString());
	         	        		}
	            			}
	            		}
	            	} else {
	            		// With no positive score nothing is submitted; the table is only reloaded.
	            		mContext.mHighScoreGlobalLists.get(mId).initializeHighScore();
	            	}
	            	// Written last, and isNeedUpdate before isUpdate, so update() sees a complete
	            	// result.
	            	isNeedUpdate = true;
					isUpdate = true;
					
					Log.i("update over", "true");
	            }
	        }).start();
		} else if ( !isUpdating ) {
			// A refused refresh ends the press here, as a finished one does in update().
			mButtonUpdate.removeModifier();
		}
	}
	
	/**
	 * Creates the best-record hint and the row that shows the global best, both hidden until the
	 * global panel is selected.
	 */
	public void loadGlobalLastRecord( float px, float py, IHighScoreRecord pGlobalLastRecord ) {
		String str = mContext.getResources().getString(R.string.str_ranking_best_record);
		mTextGlobalLastHint = new Text( px, py, mFontContent, str);
		mScene.getLayer(mLayerOut).addEntity(mTextGlobalLastHint);
		mTextGlobalLastHint.setColor(0.4627451f, 0.1882353f, 0.06666667f);
		// The row starts one hint-height below the hint, less a scaled 10 pixels, so the two sit
		// close together.
		py += (mTextGlobalLastHint.getHeight() - Utils.getHeight(10));
		
		
		String no = mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest.getNo();
		mGlobalLastRecord = pGlobalLastRecord;
		mGlobalLastRecord.create(mScene, mLayerOut, no, px, py, mFontContent, mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.mMyBest);
		mGlobalLastRecord.setColor(0.4627451f, 0.1882353f, 0.06666667f);
		
		mTextGlobalLastHint.setVisible(false);
		mGlobalLastRecord.setVisible(false);
		
		if (Const.USE_COMMON_HIGHSCORE_UI) {
			mTextGlobalLastHint.setColor(1.0f, 1.0f, 1.0f);
			mGlobalLastRecord.setColor(1.0f, 1.0f, 1.0f);
			mTextGlobalLastHint.setScale(0.8f);
			mGlobalLastRecord.setScale(0.8f);
		}
	}
	
	/**
	 * Builds the global list from globalHighScore; the common mode passes the activity, scales it
	 * by 0.7 × 0.65 and draws white text.
	 */
	public void loadGlobalHighScore( float start_x, float start_y, float position ) {
		if ( useCommon ) {
			mGlobalHighScoreRecords.create(mContext, mScene, mLayerIn, mCount4PerPage, mFontContent, position, mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.globalHighScore, start_x, start_y);
			mGlobalHighScoreRecords.setScale(0.7f, 0.65f);
			mGlobalHighScoreRecords.setColor(1.0f, 1.0f, 1.0f);
		} else {
			mGlobalHighScoreRecords.create(mScene, mLayerIn, mCount4PerPage, mFontContent, position, mContext.mHighScoreGlobalLists.get(mId).mHighScoreGlobalTable.globalHighScore, start_x, start_y);
		}
	}

	/**
	 * Same layout as loadGlobalLastRecord, but for the local mLastRecord. It is not hidden here,
	 * since the local panel is the first one shown.
	 */
	public void loadLocalLastRecord( float px, float py, IHighScoreRecord pLocalLastRecord ) {
		String str = mContext.getResources().getString(R.string.str_ranking_last_record);
		mTextLocalLastHint = new Text( px, py, mFontContent, str);
		mScene.getLayer(mLayerOut).addEntity(mTextLocalLastHint);
		mTextLocalLastHint.setColor(0.4627451f, 0.1882353f, 0.06666667f);
		py += (mTextLocalLastHint.getHeight() - Utils.getHeight(10));
		
		String no = mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord.getNo();
		mLocalLastRecord = pLocalLastRecord;
		mLocalLastRecord.create(mScene, mLayerOut, no, px, py, mFontContent, mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.mLastRecord);
		mLocalLastRecord.setColor(0.4627451f, 0.1882353f, 0.06666667f);
		
		if (Const.USE_COMMON_HIGHSCORE_UI) {
			mTextLocalLastHint.setColor(1.0f, 1.0f, 1.0f);
			mLocalLastRecord.setColor(1.0f, 1.0f, 1.0f);
			mTextLocalLastHint.setScale(0.8f);
			mLocalLastRecord.setScale(0.8f);
		}
	}

	/**
	 * Builds the local list from localHighScore; the common mode scales it by 0.7 × 0.6.
	 */
	public void loadLocalHighScore(float start_x, float start_y, float position) {
		if ( useCommon ) {
			mLocalHighScoreRecords.create(mContext, mScene, mLayerIn, mCount4PerPage, mFontContent, position, mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.localHighScore, start_x, start_y);
			mLocalHighScoreRecords.setScale(0.7f, 0.6f);
			mLocalHighScoreRecords.setColor(1.0f, 1.0f, 1.0f);
		} else {
			mLocalHighScoreRecords.create(mScene, mLayerIn, mCount4PerPage, mFontContent, position, mContext.mHighScoreLocalLists.get(mId).mHighScoreLocalTable.localHighScore, start_x, start_y);
		}
	}
	
	/**
	 * In the common UI the button stays visible as a tab: the selected tab shows tile 0 with grey
	 * text, and the other shows tile 1 with white text. Otherwise the button is shown only along
	 * with its panel.
	 */
	public void setLocalHighScoreVisible( boolean isVisible ) {
		mTextLocalLastHint.setVisible(isVisible);
		if ( mLocalTitle != null ) mLocalTitle.setVisible(isVisible);
		mSpriteLocalBg.setVisible(isVisible);
		if ( !Const.USE_COMMON_HIGHSCORE_UI  ) {
			mLocalButton.setVisible(isVisible);
		} else {
			if ( isVisible ) {
				mLocalButton.setEnable(false);
				mLocalButton.mButton.setCurrentTileIndex(0);
			} else {
				mLocalButton.setEnable(true);
				mLocalButton.mButton.setCurrentTileIndex(1);
			}
		}
		if ( isVisible && !Const.USE_COMMON_HIGHSCORE_UI ) mLocalButton.setEnable(true);
		mLocalLastRecord.setVisible(isVisible);
		mLocalHighScoreRecords.setVisible(isVisible);
		
		// The change-name sprite belongs to the local panel and follows its visibility.
		setChangeNameVisible(isVisible);
	}

	/**
	 * The update button is shown only with the global panel and is enabled only if the network
	 * check passes when the panel is shown.
	 */
	public void setGlobalHighScoreVisible( boolean isVisible ) {
		mTextGlobalLastHint.setVisible(isVisible);
		if ( mGlobalTitle != null ) mGlobalTitle.setVisible(isVisible);
		mSpriteGlobalBg.setVisible(isVisible);
		if ( !Const.USE_COMMON_HIGHSCORE_UI ) {
			mGlobalButton.setVisible(isVisible);
		} else {
			if ( isVisible ) {
				mGlobalButton.setEnable(false);
				mGlobalButton.mButton.setCurrentTileIndex(0);
			} else {
				mGlobalButton.setEnable(true);
				mGlobalButton.mButton.setCurrentTileIndex(1);
			}
			
		}
		
		mButtonUpdate.setVisible(isVisible);
		if ( isVisible ) {
			if (!Const.USE_COMMON_HIGHSCORE_UI ) mGlobalButton.setEnable(true);
			if ( Utils.checkNetWork(mContext) ) {
				mButtonUpdate.setEnable(true);
			} else {
				mButtonUpdate.setEnable(false);
			}
		}
		mGlobalLastRecord.setVisible(isVisible);
		
		mGlobalHighScoreRecords.setVisible(isVisible);
	}
	
	/**
	 * The header row is hidden on every call, whichever way isVisible goes; the local background
	 * also serves as the statistics background.
	 */
	public void setStatisticsVisible(boolean isVisible) {
		if ( enableStatistics ) {
			mRecordTitle.setVisible(false);
			mSpriteLocalBg.setVisible(isVisible);
			mStatistics.setVisible(isVisible);
			if ( !Const.USE_COMMON_HIGHSCORE_UI  ) {
				mStatisticsButton.setEnable(true);
			} else {
				if ( isVisible ) {
					mStatisticsButton.setEnable(false);
					mStatisticsButton.mButton.setCurrentTileIndex(0);
				} else {
					mStatisticsButton.setEnable(true);
					mStatisticsButton.mButton.setCurrentTileIndex(1);
				}
			}
		}
	}
	
	/**
	 * Re-applies the panel for mStatus while the screen is visible. mStatus 2 matches no branch,
	 * so the current panels stay as they are.
	 */
	public void resetVisible() {
		if ( visible ) {
			if ( mStatus == 0 ) {
				setLocalHighScoreVisible(true);
				setGlobalHighScoreVisible(false);
				setStatisticsVisible(false);
			} else if ( mStatus == 1 ) {
				setLocalHighScoreVisible(false);
				setGlobalHighScoreVisible(true);
				setStatisticsVisible(false);
			} else if ( mStatus == 3 ) {
				setLocalHighScoreVisible(false);
				setGlobalHighScoreVisible(false);
				setStatisticsVisible(true);
			}
			
			// Only the common mode re-shows the tab buttons here.
			if ( useCommon ) {
				mLocalButton.setVisible(true);
				mGlobalButton.setVisible(true);
				if ( mStatisticsButton != null ) {
					mStatisticsButton.setVisible(true);
				}
			}
		} else {
			setGlobalHighScoreVisible( false );
			setLocalHighScoreVisible( false );
			setStatisticsVisible(false);
			
			mLocalButton.setVisible(false);
			mGlobalButton.setVisible(false);
			if ( mStatisticsButton != null ) {
				mStatisticsButton.setVisible(false);
			}
		}
		// Share sprites follow the overall screen visibility, not the current panel.
		setShareEnable(visible);
	}
	
	/**
	 * Unlike resetVisible, this also toggles the outer frame and header, and it records the value
	 * in visible for later resets.
	 */
	public void setVisible(boolean isVisible) {
		visible = isVisible;
		if ( isVisible ) {
			if ( useCommon ) {
				mLocalButton.setVisible(true);
				mGlobalButton.setVisible(true);
				if ( mStatisticsButton != null ) {
					mStatisticsButton.setVisible(true);
				}
			}
			setVisibleFrameOut(isVisible);
			if ( mStatus == 0 ) {
				setLocalHighScoreVisible(true);
				setGlobalHighScoreVisible(false);
				setStatisticsVisible(false);
			} else if ( mStatus == 1 ) {
				setLocalHighScoreVisible(false);
				setGlobalHighScoreVisible(true);
				setStatisticsVisible(false);
			} else if ( mStatus == 3 ) {
				setLocalHighScoreVisible(false);
				setGlobalHighScoreVisible(false);
				setStatisticsVisible(true);
			}
		} else {
			setVisibleFrameOut(isVisible);
			
			setLocalHighScoreVisible(isVisible);
			setGlobalHighScoreVisible(isVisible);
			setStatisticsVisible(isVisible);
			mLocalButton.setVisible(isVisible);
			mGlobalButton.setVisible(isVisible);
			if ( mStatisticsButton != null ) {
				mStatisticsButton.setVisible(isVisible);
			}
		}
		setShareEnable(isVisible);
	}
	
	/**
	 * Drops the list references. Visibility, scrolling and reload methods use these lists, so they
	 * must not be called after this.
	 */
	public void clear() {
		mLocalHighScoreRecords = null;
		mGlobalHighScoreRecords = null;
		mStatistics = null;
	}
	
	/***********************************/
	/*****************触屏操作********************/
	/***********************************/
	public boolean onSceneTouchEvent( TouchEvent pSceneTouchEvent )
	{
		// DOWN only sets the anchor for later moves. DOWN, UP and other actions return false.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			mLastTouchX = pSceneTouchEvent.getX();
			mLastTouchY = pSceneTouchEvent.getY();
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			return doTouchMove(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		}
		return false;
	}

	/**
	 * Returns true for a horizontal swipe without moving the anchor. A vertical move scrolls the
	 * current list and moves the anchor. From a down at (100,200), a move to (105,240) scrolls by
	 * +40; a later move to (150,245) gives deltaX 45 and returns true.
	 */
	public boolean doTouchMove(float target_x, float target_y) {
		boolean result = false;
		float deltaX = Math.abs(target_x - mLastTouchX);
		float deltaY = Math.abs(target_y - mLastTouchY);

		if (deltaX > deltaY && deltaX > ERROR_VALUE_X) {
			result = true;
		} else {
			if (deltaY > deltaX && deltaY > ERROR_VALUE_Y) {
				float offsetY = target_y - mLastTouchY;
				doMove(offsetY);
				mLastTouchX = target_x;
				mLastTouchY = target_y;
			}
		}
		return result;
	}
	
	/**
	 * Status 2 scrolls the global list, because that panel stays shown while a refresh runs.
	 */
	public void doMove(float offset) {
		if ( mStatus == 0 ) {
			mLocalHighScoreRecords.checkMove(offset);
		} else if ( mStatus == 1 || mStatus == 2 ){
			mGlobalHighScoreRecords.checkMove(offset);
		} else if ( mStatus == 3 ) {
			mStatistics.checkMove(offset);
		}
		
	}
	
	/**
	 * Tile sprite with an optional centred label, whose press ends in setModeChange(id). It reads
	 * the outer isBottonClick and mTiledCount, so all buttons share one touch gate.
	 */
	public class Button {
		public int id;
		public Scene mScene;
		
		public AnimatedSprite mButton;
		public Text mText;
		
		/**
		 * Guards against registering or unregistering the touch area twice.
		 */
		public boolean isRegist = false;
		
		public Button(int pId, Scene scene, int layer, float px, float py, TiledTextureRegion textureRegion, Font font, String text){
			/**
			 * id 0为切换到local排名榜模式
			 * id 1为切换到global排名模式
			 * id 2为更新global排名模式数据
			 * id 3为统计界面
			 * **/
			
			id = pId;
			// Each tile sets the sprite size, not the whole region.
			float width = textureRegion.getTileWidth();
			float height = textureRegion.getTileHeight();
			
			mScene = scene;
			mButton = new AnimatedSprite( px, py, width, height, textureRegion ) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX ,float pTouchAreaLocalY ) {
					// Hidden buttons and any press while another is running are ignored; the label
					// greys out at once as feedback.
					if (isVisible() && !isBottonClick ) {
						isBottonClick = true;
						
						if ( mText != null ) {
							mText.setColor(0.56078434f, 0.56078434f, 0.56078434f);
						}
						
						// Plays the frames at 200 ms each and only switches mode when the
						// animation listener reports its end, so isBottonClick stays set until
						// then.
						animate(200, 0, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								setModeChange(id);
							}
						});
					}
					return true;
				}
			};
			scene.getLayer(layer).addEntity( mButton );
			
			mText = new Text( 0, 0, font, text );
			// Centres the label on the tile: a 200×60 tile at (115,120) with a 120×30 label puts
			// the label at (155,135).
			float textX = mButton.getX() + (mButton.getWidth() - mText.getWidth()) / 2;
			float textY = mButton.getY() + (mButton.getHeight() - mText.getHeight()) / 2;  
			
			mText.setPosition(textX, textY);
			scene.getLayer(layer).addEntity( mText );
			mText.setColor(1, 1, 1);
		}
		
		/**
		 * Image-only variant: it starts a looping 100 ms animation and switches mode at once; for
		 * id 2 the loop runs until removeModifier stops it.
		 */
		public Button(int pId, Scene scene, int layer, float px, float py, TiledTextureRegion textureRegion){
			/**
			 * id 0为切换到local排名榜模式
			 * id 1为切换到global排名模式
			 * id 2为更新global排名模式数据
			 * id 3为统计界面
			 * **/
			
			id = pId;
			float width = textureRegion.getTileWidth();
			float height = textureRegion.getTileHeight();
			
			mScene = scene;
			mButton = new AnimatedSprite( px, py, width, height, textureRegion ) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX ,float pTouchAreaLocalY) {
					if (isVisible() && !isBottonClick ) {
						isBottonClick = true;
						
						if ( mText != null ) {
							mText.setColor(0.56078434f, 0.56078434f, 0.56078434f);
						}
						
						animate(100, true);
						setModeChange(id);
					}
					return true;
				}
			};
			scene.getLayer(layer).addEntity( mButton );
		}
		
		/**
		 * Loops a 0.2 s colour fade on the label that takes green from 0 to 1 while red and blue
		 * stay at 0; image-only buttons have no label and get nothing here.
		 */
		public void setModifier() {
			if ( mText != null ) {
				mText.addShapeModifier( 
						new LoopShapeModifier ( new SequenceShapeModifier (
								new ColorModifier(0.2f, 0, 0, 0, 1, 0, 0)
							)
						)
					);
			}
		}
		
		/**
		 * Clears the label fade and restores white; in the common mode it also stops the looping
		 * animation and returns to tile 0.
		 */
		public void removeModifier() {
			if ( mText != null ) {
				mText.clearShapeModifiers();
				mText.setColor(1, 1, 1);
			}
			if ( useCommon ) {
				mButton.stopAnimation();
				mButton.setCurrentTileIndex(0);
			}
			
		}
		
		/**
		 * Only changes the look (tile and label colour); touches are still gated by visibility and
		 * isBottonClick.
		 */
		public void setEnable( boolean enable ) {
			if ( enable ) {
				mButton.setCurrentTileIndex(0);
				if ( mText != null ) {
					mText.setColor(1, 1, 1);
				}
			} else {
				mButton.setCurrentTileIndex(mTiledCount - 1);
				if ( mText != null ) {
					mText.setColor(0.56078434f, 0.56078434f, 0.56078434f);
				}
			}
			
		}
		
		/**
		 * Registration tracks isRegist, so repeated calls leave one touch area.
		 */
		public void registerTouchArea() {
			if ( !isRegist ) {
				isRegist = true;
				mScene.registerTouchArea(mButton);
			}
		}
		
		public void unregisterTouchArea() {
			if ( isRegist ) {
				isRegist = false;
				mScene.unregisterTouchArea(mButton);
			}
		}
		
		/**
		 * Touch registration follows visibility, so hidden buttons receive no touches.
		 */
		public void setVisible(boolean isVisible) {
			if ( isVisible ) {
				registerTouchArea();
			} else {
				unregisterTouchArea();
			}
			mButton.setVisible(isVisible);
			if ( mText != null ) {
				mText.setVisible(isVisible);
			}
		}
		
	}
}
