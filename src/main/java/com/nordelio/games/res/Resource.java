/*
 * Keeps one integer-keyed map per kind of game asset (texture regions, tiled regions, fonts,
 * stroke fonts, music, sounds, bitmaps) and fills or empties those maps in groups for the main
 * menu, the game screen and game storage. Each enum pairs a map key with an asset path. Each
 * texture load builds AndEngine textures, cuts regions from asset images at fixed pixel offsets,
 * stores the regions, and then hands the textures to the engine's texture manager. Each unload
 * looks up a stored region to find the texture to unload, so the matching load must have run
 * first. Fonts, audio and bitmaps are loaded once through loadCommonResource, which may run on a
 * background thread.
 */
package com.nordelio.games.res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseFontFactory;
import com.nordelio.games.common.base.BaseStrokeFont;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Resource {

	// [Start]HashMap<KEY, OBJ>, container for textures, chunks and musics 
	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();
	/**
	 * Each map is keyed by the mKey of one enum below, so a key only needs to be unique within its
	 * own map. A getter returns null for a key that was never loaded or that has already been
	 * removed by an unload.
	 */
	private HashMap<Integer, TextureRegion[]> msArrayTextureRegions = new HashMap<Integer, TextureRegion[]>();
	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();
	private HashMap<Integer, TiledTextureRegion[]> msArrayTiledTextureRegions = new HashMap<Integer, TiledTextureRegion[]>();
	private HashMap<Integer, Music> msMusic = new HashMap<Integer, Music>();
	private HashMap<Integer, Sound> msSound = new HashMap<Integer, Sound>();
	private HashMap<Integer, BaseFont> msFont = new HashMap<Integer, BaseFont>();
	private HashMap<Integer, BaseStrokeFont> msStrokeFont = new HashMap<Integer, BaseStrokeFont>();
	private HashMap<Integer, Bitmap> msBitmap = new HashMap<Integer, Bitmap>();
	private HashMap<Integer, Drawable> msDrawable = new HashMap<Integer, Drawable>(); 
	private HashMap<Integer, TMXTiledMap> msTmxTiledMap = new HashMap<Integer, TMXTiledMap>();
	// [End]HashMap<KEY, OBJ>, container for textures, chunks and musics 
	
	/** Game resource status flag */
	public boolean loadMainMenuResourceReady 	= false;
	/**
	 * Each flag is set to true only after its load method returns, and nothing in this class sets
	 * it back to false, so other threads can poll it to see whether a background load has
	 * finished.
	 */
	public boolean loadGameResourceReady 	 	= false; 
	public boolean loadGameStorageReady 	 	= false;
	public boolean loadCommonResourceReady 		= false;
	
	/** Enum resource type of textures*/	
	//<KEY,VALUE>
	/**VALUE = "XXX.png" or "XXX.dds" or "xxx.pvr"					*/
	public static enum  TEXTURE {
		// NO MASK
		BG_NOMARL(			3, 	"textures/background/background.png"),
		/**
		 * BG_POOLBG (5) and BG_WAVE (6) share numbers with TILEDTURE entries, but those live in
		 * msTiledTextureRegions, so they do not collide.
		 */
		BG_POOLBG(			5, 	"textures/background/pool_bg.png"),
		BG_WAVE(			6,  "textures/background/wave.png"),

		// MENU			//100
		MENU_BUBBLE(			100,	"textures/mainmenu/bubble.png"),
		MENU_LIFE(				101,	"textures/mainmenu/life.png"),
		MENU_BLANK(				102,	"textures/mainmenu/menu_blank.png"),
		MENU_NET(				103,	"textures/mainmenu/net.png"),
		MENU_TIME(				104,	"textures/mainmenu/remain.png"),
		MENU_SCORE(				105,	"textures/mainmenu/score.png"),
		
		// GAME				//200
		GAME_INK(				201,	"textures/gameentity/ink.png"),
		GAME_OCTOPUS(			202,	"textures/gameentity/octopus.png"),
		GAME_STARFISH(			203,	"textures/gameentity/starfish.png"),
		GAME_X2(				204,	"textures/gameentity/X2.png"),
		
		// MENU PART 2
		TITLE(				205,	"textures/titles/title.png"),
		;
		
		/**
		 * mKey is the map key and mValue is the asset path passed to TextureRegionFactory.
		 */
		public final int mKey;
		public final String mValue;
		
		private TEXTURE(final int pKey, final String pValue){
			this.mKey		= 	pKey;
			this.mValue		=	pValue;
		}
	}
	
	/** Enum resource type of tiled textures*/	
	// <KEY,VALUE>
	public static enum  TILEDTURE {
		/**
		 * Several of these regions share one texture with another key (SHARK with NET, SMARTFISH
		 * with PEARL). Unloading through either key frees the image for both.
		 */
		SHARK(				1,  	"textures/gameentity/shark.png"),
		NET(				6, 		"textures/gameentity/net.png"),
		/**
		 * The %d is filled by loadFish with i+1 for i from 0 to 11. For example, i = 0 formats to
		 * textures/gameentity/fish1.png and i = 11 formats to fish12.png.
		 */
		FISH(				2,  	"textures/gameentity/fish%d.png"),
		PEARL(				3,  	"textures/gameentity/pearl.png"),
		SMARTFISH(			4,  	"textures/gameentity/smartfish.png"),
		BG_SHIP(			5, 		"textures/background/ship.png"),
		;
		
		public final int mKey;
		public final String mValue;
		private TILEDTURE(final int pKey, final String pValue){
			this.mKey		= 	pKey;
			this.mValue		=	pValue;
		}
	}
	
	/** Game resource of text fonts */
	public static enum  FONT {
			/**
			 * loadFont stores every key here except DEFOUT_FONT, so getBaseFontByKey returns null
			 * for that key.
			 */
			SUBLEVEL_SCORE(0),			// font get score for sublevel
			DIALOG_TITLE(1), 			// font for dialog title
			DIALOG_CONTEXT(2), 			// font for dialog content
			HUD_CONTEXT(3),				//	font for Hud content
			
			MAINMENU_ABOUTTITLE(4),		// font of mainmenu about title
			MAINMENU_ABOUTCONTENT(5),	// font of mainmenu about content
			GAMEIN_SCORE(6),			// font of in game
			MAINMENU_PLAY(7),				// font of play button in mainmenu
			LEVELDESCRIB(8),
			
			DEFOUT_FONT(9), 			// default 
			;
			
			public final int mKey;
			private FONT(final int pKey){
				this.mKey		= 	pKey;
			}
	}
	/** Game resource stroke fonts, only use stoke font for MAINMENU_TITLE, DIALOG_TITLE, DIALOG_TIP, DIALOG_CONTENT, GAME_POINT_FONT*/
	/** start menu not include MAINMENU_TITLE */
	
	public static enum  STROKEFONT {

			/**
			 * loadStrokeFont stores only DIALOG_TITLE, DIALOG_TIP and DIALOG_CONTENT, so
			 * getStrokeFontByKey returns null for MAINMENU_TITLE and GAME_POINT_FONT.
			 */
			MAINMENU_TITLE(0),		// large stoke font  
			DIALOG_TITLE(1), 			// small stoke font
			DIALOG_TIP(2),
			DIALOG_CONTENT(3),
			GAME_POINT_FONT(4),				// for game point 
			;
			
			public final int mKey;
			private STROKEFONT(final int pKey){
				this.mKey		= 	pKey;
			}
	}
	/*enum resource type of musics*/
    //<KEY,VALUE>													
	public static enum  MUSICTURE {
		/**VALUE = "XXX.ogg,se,mod,midi"	or "XXX.mp3"	*/
		BACKGROUD_MUSIC(  		0,  "audio/music/backmusic.mp3"),
		;
		
		public final int mKey;
		public final String mValue;
		
		private MUSICTURE(final int pKey, final String pValue){
			this.mKey		= 	pKey;
			this.mValue		=	pValue;
		}
	}
	
	/*enum resource type of sounds*/
	//<KEY,VALUE>		
	public static enum SOUNDTURE {
		
		/**
		 * loadSound creates only SOUND_NOPASS, SOUND_PASSLEVEL, SOUND_GET_FISH and
		 * SOUND_LIMITED_TIME. For the other entries getSoundByKey returns null, and playSound and
		 * pauseSound do nothing.
		 */
		SOUND_GET_FISH(			5,	"audio/sound/ding.mp3"),		
		SOUND_DONTADHERE(		6,  "audio/sound/dontadhere.wav"),
		SOUND_PASSLEVEL(		7,	"audio/sound/passlevel.mp3"),
		SOUND_NOPASS(			8,  "audio/sound/nopass.mp3"),
		SOUND_NERVERSEE(		9,	"audio/sound/neversee.wav"),
		SOUND_NOBOMB(			10, "audio/sound/nobomb.wav"),
		SOUND_UNSEE(			11,	"audio/sound/unseen.wav"),
		SOUND_VALUABLE(			12,	"audio/sound/valuable.wav"),
		SOUND_LIMITED_TIME(		13,	"audio/sound/time.mp3"),
		
		;
		
		public final int mKey;
		public final String mValue;
	
		private SOUNDTURE(final int pKey, final String pValue){
			this.mKey		= 	pKey;
			this.mValue		=	pValue;
		}
	}
	
	/**
	 * Integer constants grouped under a name that matches an Android resource type. This class
	 * does not read them.
	 */
	public static final class drawable{
		public static final int facebook_icon = 0x7f020004;
	}
	
	/**
	 * Integer constants grouped under a name that matches an Android resource type. This class
	 * does not read them.
	 */
	public static final class string{
		public static final int exit_game_dialog_title=0X7f0500AF;
		public static final int exit_game_dialog_content=0X7f05000F;		
		public static final int exit_game_dialog_yes=0X7f050005;
		public static final int exit_game_dialog_no=0X7f050006;	
		public static final int str_dilaog_highscore=0X7f050020;
		public static final int str_dilaog_passlevel=0X7f050021;
		public static final int str_dilaog_score=0X7f050022;		
		public static final int str_dilaog_fail=0X7f050023;
		public static final int language=0X7f0500A3;	

	}
		
	
	/**
	 * mValue is opened through the activity's AssetManager in loadBitMap.
	 */
	public static enum  BITMAP {
		/**VALUE = "XXX.png"*/	
		FACEBOOK(  		0,  "CommonResource/buttons/facebook.png"),
		;
		
		public final int mKey;
		public final String mValue;
		
		private BITMAP(final int pKey, final String pValue){
			this.mKey		= 	pKey;
			this.mValue		=	pValue;
		}
	}
	
	/**
	 * The path has two %d placeholders, so formatting it needs two integer arguments.
	 */
	public static enum  TILEDMAP {
		/**VALUE = "XXX.tmx"*/	
		TILEDMAP(0,  "config/tmx/tmxlevel%d_%d.tmx");
		
		public final int mKey;
		public final String mValue;
		
		private TILEDMAP(final int pKey, final String pValue){
			this.mKey		= 	pKey;
			this.mValue		=	pValue;
		}
	}
	
	/** Game engine context */																
	public Engine 			_engine;																
	/**
	 * The activity supplies asset access to every factory call and to loadBitMap.
	 */
	public F2FGameActivity	_context;
	
	/** Resource must be runtime loaded */
	public boolean enableReleaseResource				= false;
	
	/**
	 * Each loader sets its flag to true. The matching unload methods leave it set.
	 */
	public boolean isFishLoad = false;
	public boolean isBGEntityLoad = false;
	public boolean isSmartFishLoad = false;
	
	/**
	 * Only stores the engine and activity. No asset is read until a load method runs.
	 */
	public Resource(Engine pEngine, F2FGameActivity pContext){
		_engine	 = pEngine;
		_context = pContext;
	}
	
	/**
	 * The ready flag is set only after every menu texture has been handed to the texture manager.
	 */
	public void loadMainMenuResource(){
		loadMenuTextures();
		loadMainMenuResourceReady = true;
	}
	
	public void loadGameResource(){
		loadGameTextures();
		loadGameResourceReady = true;
	}
	
	/**
	 * The ready flag is set only after loadGameStorageTextures returns, including the fish and
	 * smart-fish textures it loads.
	 */
	public void loadGameStorageResource(){
		loadGameStorageTextures();
		loadGameStorageReady = true;
	}
	
	/**
	 * The flag makes this run at most once per instance when calls do not overlap. Later calls
	 * return at once, even after realseSound has released the sounds.
	 */
	public void loadCommonResource(){
		if(!loadCommonResourceReady){
			loadFont();
			loadStrokeFont();
			loadMusic();
			loadSound();
			loadBitMap();
			loadCommonResourceReady = true;			
		}
	}
	
	/**
	 * Runs the common load on a new thread whatever the value of enableReleaseResource. Callers
	 * must poll loadCommonResourceReady before using fonts, audio or bitmaps.
	 */
	public void startLoad(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadCommonResource();
			}
		}).start();
	}
	
	/**
	 * Does nothing while enableReleaseResource is false, which is its starting value.
	 */
	public void startLoadCommonResource(){
		if (enableReleaseResource) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					loadCommonResource();
				}
			}).start();
		}
	}
	
	/**
	 * On the worker thread, the game-release hook runs before the menu load, so menu textures are
	 * added after game resources are handed back. The call is skipped while enableReleaseResource
	 * is false.
	 */
	public void startLoadMainMenuResource(){
		if (enableReleaseResource) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					releaseGameResource();					
					loadMainMenuResource();
				}
			}).start();
		}
	}
	
	/**
	 * Both release hooks run before loadGameResource on the same thread, so the game textures are
	 * added only after the menu and earlier game resources are handed back.
	 */
	public void startLoadGameResource(){
		if (enableReleaseResource) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					releaseMainMenuResource();					
					releaseGameResource();
					loadGameResource();
				}
			}).start();
		}
	}

	public void releaseLogoResource(){
	}
	
	public void releaseMainMenuResource(){
	}
	
	public void releaseGameResource(){
	}
	
	/*Clean all resource. */
	public void releaseResource(){
		// Only drops the map references; it neither unloads textures nor stops audio. Afterwards
		// every load, unload, getter, play and pause method on this instance dereferences a null
		// map.
		msTextureRegions = null;
		msArrayTextureRegions = null;
		msTiledTextureRegions = null;
		msArrayTiledTextureRegions = null;
		msMusic = null;
		msSound = null;
		msFont = null;
		msStrokeFont = null;
		msBitmap = null;
		msDrawable = null;
		msTmxTiledMap = null;
	}
	
	/** Load game storage textures */
	public void loadGameStorageTextures(){
		// The pool background fills a 1024x512 texture of its own at offset (0,0).
		Texture mTextureBG = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		msTextureRegions.put(TEXTURE.BG_POOLBG.mKey, TextureRegionFactory.createFromAsset(mTextureBG, _context, TEXTURE.BG_POOLBG.mValue, 0, 0));
		
		// loadFish and loadSmartFish create and load their own textures, so only mTextureBG and
		// mTextureBlank are passed to loadTextures below.
		loadFish();
		loadSmartFish();
		
		Texture mTextureBlank = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// loadGameTextures also writes MENU_SCORE. Whichever of the two runs last owns the map
		// entry that unloads later look up.
		msTextureRegions.put(TEXTURE.MENU_SCORE.mKey, TextureRegionFactory.createFromAsset(mTextureBlank, _context, TEXTURE.MENU_SCORE.mValue, 0, 0));
		
		_engine.getTextureManager().loadTextures(mTextureBG, mTextureBlank);
	}
	
	/** Unload game storage textures */

	public void unloadGameStorageTextures(){
		// Clears the engine's buffer objects before the textures go, matching the other
		// full-screen unloads.
		BufferObjectManager.getActiveInstance().clear();
		// The region is only a handle for reaching its texture. The key must still be present
		// here, so the removal comes after the unloads.
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.BG_POOLBG.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.MENU_SCORE.mKey).getTexture());
		
		unloadFish();
		unloadSmartFish();

		// Removed only after the textures are unloaded, because the lookups above need these
		// entries.
		msTextureRegions.remove(TEXTURE.BG_POOLBG.mKey);
		msTextureRegions.remove(TEXTURE.MENU_SCORE.mKey);

	}
	
	public void unloadSmartFish(){
		// PEARL is cut from the same texture as SMARTFISH, so one unload frees both. Both keys are
		// then removed.
		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.SMARTFISH.mKey).getTexture());
		msTiledTextureRegions.remove(TILEDTURE.SMARTFISH.mKey);
		msTiledTextureRegions.remove(TILEDTURE.PEARL.mKey);
	}
	
	public void loadSmartFish(){
		Texture mTextureSmartFish = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cuts an 8-column by 1-row strip at (0,0). Across the 512-pixel-wide texture that allows
		// 64 pixels per frame.
		msTiledTextureRegions.put(TILEDTURE.SMARTFISH.mKey,	 TextureRegionFactory.createTiledFromAsset(mTextureSmartFish, _context, TILEDTURE.SMARTFISH.mValue, 0, 0, 8, 1));
		// PEARL starts at y = 64, below the smart-fish strip, and is cut into 2 columns by 1 row.
		msTiledTextureRegions.put(TILEDTURE.PEARL.mKey,	 TextureRegionFactory.createTiledFromAsset(mTextureSmartFish, _context, TILEDTURE.PEARL.mValue, 0, 64, 2, 1));
		_engine.getTextureManager().loadTextures(mTextureSmartFish);
		isSmartFishLoad = true;
	}
	

	public void unloadFish(){
		// Walks the same 12 textures that loadFish created, one per fish image.
		for(int i = 0;i < 3*4; i++){
			_engine.getTextureManager().unloadTexture(msArrayTiledTextureRegions.get(TILEDTURE.FISH.mKey)[i].getTexture());
		}
		// MENU_BUBBLE shares this texture with MENU_NET, so unloading through MENU_NET frees both.
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.MENU_NET.mKey).getTexture());
		msTextureRegions.remove(TEXTURE.MENU_NET.mKey);
		msTextureRegions.remove(TEXTURE.MENU_BUBBLE.mKey);
		msArrayTiledTextureRegions.remove(TILEDTURE.FISH.mKey);
	}
	
	/**
	 * Each fish gets its own 256x64 texture, which is loaded inside the loop, unlike the batched
	 * loadTextures calls elsewhere.
	 */
	public void loadFish(){
		Texture[] mTextureFishs = new Texture[3 * 4];
		TiledTextureRegion[] mTRFishs  = new TiledTextureRegion[3 * 4];
		for(int i = 0; i < 3 * 4; i++){
			mTextureFishs[i] = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Splits each image into 4 frames in one row. Across 256 pixels that gives 64 pixels
			// per frame.
			mTRFishs[i]		 =  TextureRegionFactory.createTiledFromAsset(mTextureFishs[i], _context, String.format(TILEDTURE.FISH.mValue, (i+1)), 0, 0, 4, 1);
			_engine.getTextureManager().loadTexture(mTextureFishs[i]);
		}
		msArrayTiledTextureRegions.put(TILEDTURE.FISH.mKey, mTRFishs);
		Texture mTextureNet = new Texture(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		msTextureRegions.put(TEXTURE.MENU_NET.mKey, TextureRegionFactory.createFromAsset(mTextureNet, _context, TEXTURE.MENU_NET.mValue, 0, 0));
		// The bubble sits at x = 64 beside the net in the same 128x64 texture.
		msTextureRegions.put(TEXTURE.MENU_BUBBLE.mKey, TextureRegionFactory.createFromAsset(mTextureNet, _context, TEXTURE.MENU_BUBBLE.mValue, 64, 0));
		_engine.getTextureManager().loadTextures(mTextureNet);
		isFishLoad = true;
	}
	
	public void loadBGEntity(){
		Texture mTextureBg = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		msTextureRegions.put(TEXTURE.BG_WAVE.mKey, TextureRegionFactory.createFromAsset(mTextureBg, _context, TEXTURE.BG_WAVE.mValue, 0, 0));
		// The background image starts at y = 32, so the wave image above it must fit in the top 32
		// rows of the 1024x512 texture.
		msTextureRegions.put(TEXTURE.BG_NOMARL.mKey, TextureRegionFactory.createFromAsset(mTextureBg, _context, TEXTURE.BG_NOMARL.mValue, 0, 32));
		_engine.getTextureManager().loadTextures(mTextureBg);
		isBGEntityLoad = true;
	}
	
	public void unloadBGEntity(){
		// BG_NOMARL shares this texture, so one unload covers both regions.
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.BG_WAVE.mKey).getTexture());
		msTextureRegions.remove(TEXTURE.BG_WAVE.mKey);
		msTextureRegions.remove(TEXTURE.BG_NOMARL.mKey);
	}
	
	/** Unload main menu textures */
	public void unloadMenuTextures(){
		// Requires that loadMenuTextures has run. Each lookup below dereferences the stored
		// region, so a missing key throws.
		BufferObjectManager.getActiveInstance().clear();
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.TITLE.mKey).getTexture());	
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.MENU_BLANK.mKey).getTexture());
		
		msTextureRegions.remove(TEXTURE.TITLE.mKey);
		msTextureRegions.remove(TEXTURE.MENU_BLANK.mKey);
		
		// Also unloads the fish and background-entity textures that loadMenuTextures loaded
		// through loadFish and loadBGEntity.
		unloadFish();
		unloadBGEntity();
	}
	
	/** Load main menu textures */
	public void loadMenuTextures(){
		Texture mTextureBg = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The title path goes through Utils.getImageName before it is read from assets, while the
		// other paths are used unchanged.
		msTextureRegions.put(TEXTURE.TITLE.mKey, TextureRegionFactory.createFromAsset(mTextureBg, _context, Utils.getImageName(TEXTURE.TITLE.mValue), 0, 0));	
		
		Texture mTextureMenuBlank = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		msTextureRegions.put(TEXTURE.MENU_BLANK.mKey, TextureRegionFactory.createFromAsset(mTextureMenuBlank, _context, TEXTURE.MENU_BLANK.mValue, 0, 0));
		
		// loadBGEntity and loadFish call the texture manager themselves, so only the title and
		// blank textures go to loadTextures below.
		loadBGEntity();

		loadFish();
		
		_engine.getTextureManager().loadTextures(mTextureBg, mTextureMenuBlank);
		
	}
	
	/** Unload game in textures */
	public void unloadGameTextures(){
		BufferObjectManager.getActiveInstance().clear();
		// MENU_LIFE and MENU_TIME share the MENU_SCORE texture, GAME_STARFISH shares the octopus
		// texture, and NET shares the shark texture. The six unloads here therefore cover every
		// region that loadGameTextures stores directly.
		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.BG_SHIP.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.MENU_SCORE.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_OCTOPUS.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.SHARK.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.SMARTFISH.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_INK.mKey).getTexture());
		
		// These helpers look up and remove their own keys, so they run before the removals below
		// but after the lookups above.
		unloadFish();
        unloadSmartFish();
		unloadBGEntity();
		
		// The removals follow every unload, because each lookup above needs its entry still in
		// place.
		msTiledTextureRegions.remove(TILEDTURE.BG_SHIP.mKey);
		msTextureRegions.remove(TEXTURE.MENU_SCORE.mKey);
		msTextureRegions.remove(TEXTURE.MENU_LIFE.mKey);
		msTextureRegions.remove(TEXTURE.MENU_TIME.mKey);
		msTiledTextureRegions.remove(TILEDTURE.SHARK.mKey);
		msTiledTextureRegions.remove(TILEDTURE.NET.mKey);
		msTextureRegions.remove(TEXTURE.GAME_OCTOPUS.mKey);
		msTextureRegions.remove(TEXTURE.GAME_STARFISH.mKey);
		msTextureRegions.remove(TEXTURE.GAME_INK.mKey);
	}
	
	/** Load game in textures */
	public void loadGameTextures(){
		// Three frames in one row across 512 pixels gives about 170 pixels per frame.
		Texture mTextureShip = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		msTiledTextureRegions.put(TILEDTURE.BG_SHIP.mKey,	 TextureRegionFactory.createTiledFromAsset(mTextureShip, _context, TILEDTURE.BG_SHIP.mValue, 0, 0, 3, 1));	
		
		Texture mTextureBlank = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The 512x256 texture holds three 256x128 images laid out as quadrants: score at (0,0),
		// life at (256,0) and time at (0,128).
		msTextureRegions.put(TEXTURE.MENU_SCORE.mKey, TextureRegionFactory.createFromAsset(mTextureBlank, _context, TEXTURE.MENU_SCORE.mValue, 0, 0));
		msTextureRegions.put(TEXTURE.MENU_LIFE.mKey, TextureRegionFactory.createFromAsset(mTextureBlank, _context, TEXTURE.MENU_LIFE.mValue, 256, 0));
		msTextureRegions.put(TEXTURE.MENU_TIME.mKey, TextureRegionFactory.createFromAsset(mTextureBlank, _context, TEXTURE.MENU_TIME.mValue, 0, 128));
		
		loadBGEntity();
		loadFish();
		
		Texture mTextureExplosion = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		// The shark is cut into 4 columns by 2 rows from the top of this texture. NET starts at y
		// = 128, below it, as 4 columns by 1 row.
		msTiledTextureRegions.put(TILEDTURE.SHARK.mKey,	 TextureRegionFactory.createTiledFromAsset(mTextureExplosion, _context, TILEDTURE.SHARK.mValue, 0, 0, 4, 2));	
		msTiledTextureRegions.put(TILEDTURE.NET.mKey,	 TextureRegionFactory.createTiledFromAsset(mTextureExplosion, _context, TILEDTURE.NET.mValue, 0, 128, 4, 1));
		// loadSmartFish loads its own texture, so it is not in the batch below.
		loadSmartFish();

		Texture mTextrueOctopus = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		msTextureRegions.put(TEXTURE.GAME_OCTOPUS.mKey, TextureRegionFactory.createFromAsset(mTextrueOctopus, _context, TEXTURE.GAME_OCTOPUS.mValue, 0, 0));
		// The starfish sits at x = 64 beside the octopus in the 128x128 texture.
		msTextureRegions.put(TEXTURE.GAME_STARFISH.mKey, TextureRegionFactory.createFromAsset(mTextrueOctopus, _context, TEXTURE.GAME_STARFISH.mValue, 64, 0));

		Texture mTextrueInk = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		msTextureRegions.put(TEXTURE.GAME_INK.mKey, TextureRegionFactory.createFromAsset(mTextrueInk, _context, TEXTURE.GAME_INK.mValue, 0, 0));

		// Textures created in this method are uploaded in one batch here. The helpers called above
		// have already loaded theirs.
		_engine.getTextureManager().loadTextures(mTextureExplosion, mTextureBlank, mTextureShip, mTextrueOctopus, mTextrueInk);
	}
	
	
	public void loadMusic(){
		try{
			// If creation throws, the exception is only logged and no entry is stored, so
			// playMusic and pauseMusic see null and do nothing.
			msMusic.put(MUSICTURE.BACKGROUD_MUSIC.mKey, MusicFactory.createMusicFromAsset(_engine.getMusicManager(), _context, MUSICTURE.BACKGROUD_MUSIC.mValue));
			msMusic.get(MUSICTURE.BACKGROUD_MUSIC.mKey).setLooping(true);
		}catch(Exception ex){
			Log.e("Resource", ex.toString());
		}
	}
	
	/** Load sounds */
	public void loadSound(){try{			
		
		// All four sounds share one try, so a failure on one skips the sounds after it. NOPASS
		// comes first, so its failure leaves all four missing.
		msSound.put(SOUNDTURE.SOUND_NOPASS.mKey,SoundFactory.createSoundFromAsset(_engine.getSoundManager(),_context,SOUNDTURE.SOUND_NOPASS.mValue));
		msSound.put(SOUNDTURE.SOUND_PASSLEVEL.mKey,SoundFactory.createSoundFromAsset(_engine.getSoundManager(),_context,SOUNDTURE.SOUND_PASSLEVEL.mValue));
		msSound.put(SOUNDTURE.SOUND_GET_FISH.mKey,SoundFactory.createSoundFromAsset(_engine.getSoundManager(),_context,SOUNDTURE.SOUND_GET_FISH.mValue));
		msSound.put(SOUNDTURE.SOUND_LIMITED_TIME.mKey,SoundFactory.createSoundFromAsset(_engine.getSoundManager(),_context,SOUNDTURE.SOUND_LIMITED_TIME.mValue));
		
		}catch(Exception ex){
			Log.e("Resource", ex.toString());
		}
	}
	
	/** Load BITMAP */
	public void loadBitMap(){try{			
		
		// The try-with-resources closes the asset stream after decoding. If the data cannot be
		// decoded, BitmapFactory.decodeStream returns null, and that null is what gets stored.
		try (InputStream in = _context.getAssets().open(BITMAP.FACEBOOK.mValue)) {
			msBitmap.put(BITMAP.FACEBOOK.mKey, BitmapFactory.decodeStream(in));
		}
		
		}catch(IOException ex){
			Log.e("Resource", ex.toString());
		}
	}
	
	/** Load font text */
	public void loadFont(){
		
		// Sets the folder that the later BaseFontFactory.createFromAsset calls read from.
		BaseFontFactory.setAssetBasePath("fonts/");		
		
		Texture mFontTextureColor = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The first four fonts use the system default typeface in bold, so they need no asset
		// file.
		BaseFont mFontTextColor = new BaseFont(mFontTextureColor,Typeface.create(Typeface.DEFAULT, Typeface.BOLD),20,true,Color.RED,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.SUBLEVEL_SCORE.mKey, mFontTextColor);
		
		Texture mFontTextureDialogTitle2 = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontTextDialogTitle = new BaseFont(mFontTextureDialogTitle2,Typeface.create(Typeface.DEFAULT, Typeface.BOLD),35,true,Color.WHITE,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.DIALOG_TITLE.mKey, mFontTextDialogTitle);
		
		//3. Hud font
		Texture mFontTextureHud = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontHud = new BaseFont(mFontTextureHud,Typeface.create(Typeface.DEFAULT, Typeface.BOLD),25,true,Color.GREEN,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.HUD_CONTEXT.mKey, mFontHud);
		
		//4. Dialog font 
		Texture mFontTextureDialog = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontDialog = new BaseFont(mFontTextureDialog,Typeface.create(Typeface.DEFAULT, Typeface.BOLD),25,true,Color.WHITE,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.DIALOG_CONTEXT.mKey, mFontDialog);
		
		// Textures are given to the texture manager before their fonts are given to the font
		// manager, and each group of fonts is batched in that order.
		_engine.getTextureManager().loadTextures(mFontTextureColor, mFontTextureHud, mFontTextureDialogTitle2, mFontTextureDialog);
		_engine.getFontManager().loadFonts(mFontTextColor, mFontHud, mFontTextDialogTitle, mFontDialog);

		//5. ABOUT title font
		Texture mFontTextureAboutTitle = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		// These asset fonts read the file named by FontConst from under the fonts/ folder set
		// above.
		BaseFont mFontAbout_Title = BaseFontFactory.createFromAsset(mFontTextureAboutTitle, _context, FontConst.START_FONT_ABOUT_TITLE, 30, true, Color.WHITE,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.MAINMENU_ABOUTTITLE.mKey, mFontAbout_Title);
		
		//5. ABOUT content font
		Texture mFontTextureAbout = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		BaseFont mFontAbout = BaseFontFactory.createFromAsset(mFontTextureAbout, _context, FontConst.START_FONT_ABOUT, 18, true, Color.WHITE,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.MAINMENU_ABOUTCONTENT.mKey, mFontAbout);
		
		//6. PLAY font 
		Texture mFontTexturePlay = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		BaseFont mFontPlay = BaseFontFactory.createFromAsset(mFontTexturePlay, _context, FontConst.START_FONT_PLAY, 40, true, Color.WHITE,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.MAINMENU_PLAY.mKey , mFontPlay);
		
		// 7.in game get score font
		Texture getScoreFont =  new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontGetScore =  new BaseFont(getScoreFont,Typeface.create(Typeface.DEFAULT, Typeface.BOLD),20,true,Color.RED,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.GAMEIN_SCORE.mKey, mFontGetScore);
		
		
		
		//4. texture describ
		Texture mTextureLevelDescrib = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontLevelDescrib = BaseFontFactory.createFromAsset(mTextureLevelDescrib, _context, FontConst.LEVEL_DESCRIB_FONT, 35, true, Color.RED,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.LEVELDESCRIB.mKey, mFontLevelDescrib);
		
		// The second batch repeats the same order, textures first and then fonts, for the five
		// fonts created since the first batch.
		_engine.getTextureManager().loadTextures(mFontTextureAbout,mFontTextureAboutTitle,getScoreFont, mFontTexturePlay, mTextureLevelDescrib);
		_engine.getFontManager().loadFonts(mFontAbout, mFontAbout_Title, mFontGetScore , mFontPlay, mFontLevelDescrib);
		
		
	}
	
	public void loadStrokeFont(){
		// Every stroke font uses an outline 2 pixels wide.
		int mStrokeWidth = 2;
		// Set again here so that this method works even if loadFont has not run.
		BaseFontFactory.setAssetBasePath("fonts/");		
		
		// 2.Diaglog title stroke font 
		Texture dialogTitleTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		// Arguments after the size are the fill colour, the stroke width and the stroke colour.
		// The title uses a black stroke around its fill.
		BaseStrokeFont dialogTitle = BaseFontFactory.createStrokeFromAsset(dialogTitleTexture, _context, FontConst.DIALOG_TITLE_FONT, 40, true, 0xFFFFFF00,mStrokeWidth,Color.BLACK,false,CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_TITLE.mKey,dialogTitle);
		// Unlike loadFont, each stroke font's texture and font are loaded right after it is
		// created, one at a time.
		_engine.getTextureManager().loadTexture(dialogTitleTexture);
		_engine.getFontManager().loadFont(dialogTitle);
		
		// 3.Diaglog tip stroke font 
		Texture dialogTipTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		// Uses the reverse scheme of the other two stroke fonts: black fill with a white stroke.
		BaseStrokeFont dialogTip = BaseFontFactory.createStrokeFromAsset(dialogTipTexture, _context, FontConst.DIALOG_TIP_FONT, 35, true, Color.BLACK,mStrokeWidth,Color.WHITE,false,CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_TIP.mKey,dialogTip);
		_engine.getTextureManager().loadTexture(dialogTipTexture);
		_engine.getFontManager().loadFont(dialogTip);
		
		// 3.Diaglog content stroke font 
		Texture dialogContentTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		BaseStrokeFont dialogContent = BaseFontFactory.createStrokeFromAsset(dialogContentTexture, _context, FontConst.DIALOG_CONTENT_FONT, 45, true, Color.WHITE,mStrokeWidth,Color.BLACK,false,CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_CONTENT.mKey,dialogContent);
		_engine.getTextureManager().loadTexture(dialogContentTexture);
		_engine.getFontManager().loadFont(dialogContent);
		
	}
	
	/** Get font instance */
	public BaseFont getBaseFontByKey(int pKey){
		// Returns null for any key that loadFont did not store.
		return msFont.get(pKey);
	}
	
	public BaseStrokeFont getStrokeFontByKey(int pKey){
		return msStrokeFont.get(pKey);
	}
	
	/** Get texture region instance */
	public TextureRegion getTextureRegionByKey(int pKey){
		return msTextureRegions.get(pKey);
	}
	
	public TiledTextureRegion getTiledTextureRegionByKey(int pKey){
		return msTiledTextureRegions.get(pKey);
	}
	
	public TiledTextureRegion[] getArrayTiledTextureRegionByKey(int pKey){
		return msArrayTiledTextureRegions.get(pKey);
	}
	
	public TextureRegion[] getArrayTextureRegionByKey(int pKey){
		return msArrayTextureRegions.get(pKey);
	}
	
	public Bitmap getBitmapByKey(int pKey){
		return msBitmap.get(pKey);
	}
	
	public Drawable getDrawableByKey(int pKey){
		return msDrawable.get(pKey);
	}
	
	/** Get sound instance */
	public Sound getSoundByKey(int pKey){
		return msSound.get(pKey);
	}
	
	/** Get music instance */
	public Music getMusicByKey(int pKey){
		return msMusic.get(pKey);
	}
	
	/** Get tmx tiled map */
	public TMXTiledMap getTmxTiledMapByKey(int pKey){
		// Nothing in this class writes to msTmxTiledMap, which is private, so this returns null
		// for every key.
		return msTmxTiledMap.get(pKey);
	}
	
	public void playMusic(MUSICTURE pMusicType){
		// Both the null check and the isPlaying check stop a missing track from throwing and a
		// playing track from being restarted. Looping is set again on each start.
		if(msMusic.get(pMusicType.mKey) != null && !msMusic.get(pMusicType.mKey).isPlaying()){
			msMusic.get(pMusicType.mKey).setLooping(true);
			msMusic.get(pMusicType.mKey).play();
		}
	}
	
	public void pauseMusic(MUSICTURE pMusicType){
		if(msMusic.get(pMusicType.mKey) != null && msMusic.get(pMusicType.mKey).isPlaying()){
			// Pausing and then seeking to 0 works as a stop: the next playMusic begins the track
			// from the start, not from where it paused.
			msMusic.get(pMusicType.mKey).setLooping(false);
			msMusic.get(pMusicType.mKey).pause();
			msMusic.get(pMusicType.mKey).seekTo(0);
		}
	}
	
	/*stop and release all loaded sounds*/
	public void realseSound(){
		// Stops and releases every loaded sound but leaves the entries in msSound, so
		// getSoundByKey still returns them afterwards.
		Iterator<Map.Entry<Integer,Sound>> iter =  msSound.entrySet().iterator();
		while (iter.hasNext()) {
		Map.Entry<Integer,Sound> entry = iter.next();
		entry.getValue().stop();
		entry.getValue().release();
		}
	}
	
	public void playSound(SOUNDTURE pSoundType){
		// Only the four sounds loaded by loadSound pass this check. Every other key is ignored
		// without error.
		if(msSound.get(pSoundType.mKey) != null){
			msSound.get(pSoundType.mKey).play();
		}		
	}
	
	public void pauseSound(SOUNDTURE pSoundType){
		// As in playSound, a key that was never loaded is ignored.
		if(msSound.get(pSoundType.mKey) != null){
			msSound.get(pSoundType.mKey).pause();
		}		
	}
}
