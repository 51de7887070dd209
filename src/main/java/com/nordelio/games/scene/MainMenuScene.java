/*
 * Runs the animated main menu: it loads textures, fonts and strings, then builds a parallax sea
 * background, the menu buttons, a title with a caption, a play button and two bubble emitters. An
 * update handler runs every frame. On each frame it calls createNet and then createFish.
 * createFish fills at most one empty or hidden slot in a fixed array of 12 fish. It also removes
 * fish that touch the net and hides fish that swim off screen, so their slots can be reused.
 * createNet creates the net, then at intervals aims it at a random fish slot. Touching the play
 * button switches the activity to the level option status.
 */
package com.nordelio.games.scene;

import android.content.res.Resources;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.FixedStepXModifier;
import com.nordelio.games.common.MainMenuButtons;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.entity.SpriteWaveNet;
import com.nordelio.games.entity.WaveAnimatedSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * Layer 1 holds the bubbles, the net and the fish. Layer 2 holds the title, the caption and the
 * play button. Layer 3 holds the play label, so it is drawn over the button. The background is set
 * apart from the layers.
 */
public class MainMenuScene extends F2FScene  
{
	
	//-----------------------------------------------------------------
	// MEMBER VARIABLES Local
	//-----------------------------------------------------------------
	private Text mTextPlay;
	
	private String mStrPlay;
	private Sprite mSpritePlay;
	
	private float game_title_original_x;
	private float game_title_original_y;
	private Sprite mSpriteGameTitle;
	
	float AboutFrameWidth;
	float AboutFrameHeight;
	
	/**
	 * Only the x value from iniPosition is kept; initPlayButton overwrites the y value so the
	 * button sits under the title caption.
	 */
	private float play_value_original_x = 0;
	private float play_value_original_y = 0;
	
	private float netLimitedY;
	
	private float iniNetPositionX;
	private float iniNetPositionY;
	
	private Font mFontPlay;
	private Font mTitleFont;
	private String mStrTitle;
			
	private MainMenuButtons mMainMenuButtons;
	/**
	 * Stays null until the first update frame creates it.
	 */
	public  SpriteWaveNet mSpriteNet;
	
	/**
	 * Flips after every spawn, so fish enter from alternating sides.
	 */
	private boolean leftToRight = true;
	/**
	 * Holds the time in milliseconds when the net was last aimed. Starting at 0 lets the first
	 * check pass as soon as the net exists.
	 */
	private long netUpdateTime = 0;
	
	/**
	 * A null slot was never filled or its fish was caught. A non-null hidden slot holds a fish
	 * that left the screen and can be reused.
	 */
	private WaveAnimatedSprite[] mSpriteFishs = new WaveAnimatedSprite[12];
	private TiledTextureRegion[] mTRFishs = new TiledTextureRegion[12]; 
	
	private Sprite mSpriteWave_Left;
	private Sprite mSpriteWave_Right;
	
	
	private TextureRegion mTRNet;
	private TextureRegion mTRTitle;
	private TextureRegion mTRWave;
	private TextureRegion mTRBG;
	private TextureRegion mTRMenuBlank;
	private TextureRegion mTRBubble;
	
	boolean isToolOn = true;
	boolean isLinkOn = true;
	boolean isMusicOn = true;
	boolean isAboutPicOn = true;
	
	public MainMenuButtons getMainMenuButtons(){
		return mMainMenuButtons;
	}
	
	public MainMenuScene(F2FGameActivity pContext)
	{
		super(4, pContext);
		// The whole scene is built inside the constructor, so it is ready when construction
		// returns.
		loadScene();
	}

	@Override  
	public void loadScene() {
		
		loadResources();

		// Must come after loadResources, because every init step reads texture regions such as
		// mTRNet, mTRBG and mTRTitle.
		startGame();
		
	}
	
	private void startGame(){
		this.iniNetPosition();
		this.iniBackGroud();
		this.initMenuSprites();
		this.initPlayButton();
		this.initializeBubble();
		this.enableSceneTouch();
		
		// createNet runs before createFish. On the first frame the net is only created, and
		// createFish fills a slot. Aiming on later frames needs at least one non-null fish slot.
		this.registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void reset() {
				
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				//---------------------------------------------------------------------
				//game update
				MainMenuScene.this.createNet();
				MainMenuScene.this.createFish();
			}
		});
	}
	
	private void initMenuSprites()
	{		
		mMainMenuButtons = new MainMenuButtons(this.mContext, this, 2);
		
		mMainMenuButtons.createButtons();
	}

	private void loadResources()
	{
		CommonConst.GAME_STORAGE_MODE_ON = true;
		CommonConst.GAME_STORAGE_MODE_LEVEL = 2;
		
		loadImages();
		
		this.loadFont();
		
		this.loadStringsFromXml();
	}

	private void loadFont() {
		mFontPlay = mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey);

		mTitleFont = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_TITLE.mKey);
	}
	
	private void loadStringsFromXml(){
		Resources res = this.mContext.getResources();
		mStrPlay = res.getString(R.string.str_startGame);
		mStrTitle = res.getString(R.string.str_game_title);
	}
	
	private void iniNetPosition(){
		// Places the net one unscaled net width right of centre and one eighth of the way down.
		// For an 800 by 480 camera and a 100-wide net, that gives (500, 60).
		iniNetPositionX = CommonConst.CAMERA_WIDTH/2 + mTRNet.getWidth();
		iniNetPositionY = CommonConst.CAMERA_HEIGHT/8.0f;
		netLimitedY = iniNetPositionY;
	}
	
	private void iniBackGroud(){
		Sprite background = new Sprite(0,0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, mTRBG);
		
		float posX =0 ;
		float posY = CommonConst.CAMERA_HEIGHT * 0.2f;
		
		mSpriteWave_Left = new Sprite(posX, posY, this.mTRWave.getWidth() * CommonConst.RALE_SAMALL_VALUE, this.mTRWave.getHeight() * CommonConst.RALE_SAMALL_VALUE, this.mTRWave);
		mSpriteWave_Right = new Sprite(posX, posY, this.mTRWave.getWidth() * CommonConst.RALE_SAMALL_VALUE, this.mTRWave.getHeight() * CommonConst.RALE_SAMALL_VALUE, this.mTRWave);
		
		// Each entity's offset is its factor times a value that grows by 10 per second. The
		// background uses factor 0 and stays still, while the two wave copies, which start at the
		// same spot, scroll in opposite directions at different speeds.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 10);

		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, background));
		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(-8.0f, mSpriteWave_Left));
		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(10.0f, mSpriteWave_Right));

		this.setBackground(autoParallaxBackground);
	}
	
	private void initializeBubble(){
		// Two emitters sit along the bottom edge; with an 800-wide camera they are centred at x
		// 100 and x 600.
		initializeBubble(CommonConst.CAMERA_WIDTH/8, CommonConst.CAMERA_HEIGHT);
		initializeBubble(3 * CommonConst.CAMERA_WIDTH/4, CommonConst.CAMERA_HEIGHT);
	}

	private void initializeBubble(float pCenterX, float pCenterY){
		final int pNumBubble = 30;
		final float pRateMin = 1f;//min time to generate new particle
		final float pRateMax = 3f;//max time to generate new particle
		
		// The emitter is a rectangle a quarter of the camera wide and 10 scaled units tall. The
		// system makes between 1 and 3 particles per second and keeps at most 30 alive at once.
		final ParticleSystem bubbleSystem = new ParticleSystem(new RectangleParticleEmitter(pCenterX, pCenterY, CommonConst.CAMERA_WIDTH/4, CommonConst.RALE_SAMALL_VALUE * 10), pRateMin, pRateMax, pNumBubble, mTRBubble);
		// Additive blending makes overlapping bubbles brighter, not more opaque.
		bubbleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	
		final float pVelocityXMin = 0;
		final float pVelocityXMax = 0;
		//MoveSpeed
		final float pVelocityYMin = -5;
		final float pVelocityYMax = -20;
				
		// X speed is zero and y speed is negative, so bubbles rise straight up; screen y grows
		// downward.
		bubbleSystem.addParticleInitializer(new VelocityInitializer(pVelocityXMin * CommonConst.RALE_SAMALL_VALUE, pVelocityXMax * CommonConst.RALE_SAMALL_VALUE, pVelocityYMin * CommonConst.RALE_SAMALL_VALUE, pVelocityYMax * CommonConst.RALE_SAMALL_VALUE));
		
		final float pScaleFrom = 0.1f;
		final float pScaleTo = 0.24f;
		final float pFromTimeExpire = 0;
		final float pToTimeExpire = 20 * CommonConst.RALE_SAMALL_VALUE;
		
		// Bubbles grow from 0.1 to 0.24 scale over the same window in which they expire.
		bubbleSystem.addParticleModifier(new ScaleModifier(pScaleFrom, pScaleTo, pFromTimeExpire, pToTimeExpire));
		
		// With an 800-wide camera and scale 1, these are x values 190 and 210.
		final float pFromX = CommonConst.CAMERA_WIDTH/4 - 10 * CommonConst.RALE_SAMALL_VALUE;
		final float pToX = CommonConst.CAMERA_WIDTH/4 + 10 * CommonConst.RALE_SAMALL_VALUE;
		final float pFromTime = 0;
		final float pToTime = 20 * CommonConst.RALE_SAMALL_VALUE;
		
		bubbleSystem.addParticleModifier(new FixedStepXModifier(pFromX, pToX, pFromTime, pToTime));
		
		bubbleSystem.addParticleModifier(new ExpireModifier(20 * CommonConst.RALE_SAMALL_VALUE));
		
		this.getLayer(1).addEntity(bubbleSystem);
	}
	
	private void loadImages(){

		mTRTitle = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.TITLE.mKey);
		mTRWave = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.BG_WAVE.mKey);
		mTRBG = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.BG_NOMARL.mKey);
		mTRMenuBlank = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.MENU_BLANK.mKey);
		
		// Replaces the 12-slot array; createFish reads indexes 0 to 11 from it, so the resource
		// needs at least 12 entries.
		mTRFishs = mContext.mResource.getArrayTiledTextureRegionByKey(Resource.TILEDTURE.FISH.mKey);
		
		mTRNet = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.MENU_NET.mKey);
		
		mTRBubble = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.MENU_BUBBLE.mKey);
	}
	
	private void iniPosition(){

		// Centres the scaled title: camera width 800 and title width 400 at scale 1 give x 200.
		game_title_original_x = (CommonConst.CAMERA_WIDTH - mTRTitle.getWidth() * CommonConst.RALE_SAMALL_VALUE)/2;
		game_title_original_y = 40 * CommonConst.RALE_SAMALL_VALUE ;
		
		play_value_original_x = (CommonConst.CAMERA_WIDTH - mTRMenuBlank.getWidth() * CommonConst.RALE_SAMALL_VALUE)/2;
		// This y value is overwritten in initPlayButton.
		play_value_original_y = CommonConst.CAMERA_HEIGHT / 2 + mTRMenuBlank.getHeight() * CommonConst.RALE_SAMALL_VALUE * 0.5f;
		
	}
	
	private void initPlayButton(){
		this.iniPosition();
		
		mSpriteGameTitle = new Sprite(game_title_original_x, game_title_original_y, this.mTRTitle.getWidth() * (CommonConst.RALE_SAMALL_VALUE), this.mTRTitle.getHeight() * (CommonConst.RALE_SAMALL_VALUE), this.mTRTitle);
		
		// The caption is measured at the origin first, so its width and height can place it
		// right-aligned just under the title sprite.
		final Text title = new Text(0, 0, this.mTitleFont, mStrTitle);
		//align right
		float title_value_x = this.mSpriteGameTitle.getX() + this.mSpriteGameTitle.getWidth() - title.getWidth();
		//align bottom
		float title_value_y = this.mSpriteGameTitle.getY() + this.mSpriteGameTitle.getHeight();
		
		title.setPosition(title_value_x, title_value_y);
		this.getLayer(2).addEntity(title);
		
		// The play button starts 5 scaled units below the caption's bottom edge.
		play_value_original_y = title.getY() + title.getHeight() + 5 * CommonConst.RALE_SAMALL_VALUE;
		
		mSpritePlay = new Sprite(play_value_original_x, play_value_original_y, this.mTRMenuBlank.getWidth() * CommonConst.RALE_SAMALL_VALUE, this.mTRMenuBlank.getHeight() * CommonConst.RALE_SAMALL_VALUE, this.mTRMenuBlank){
			@Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the first touch-down changes the status, but returning true consumes every
				// touch event on the button.
				if (pAreaTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
				}
				
				return true;
			}
		};	
		
		mTextPlay = new Text(0,0, mFontPlay, mStrPlay);

		//align to the center of play button
		float play_text_x = play_value_original_x + this.mTRMenuBlank.getWidth() * CommonConst.RALE_SAMALL_VALUE/2 - mTextPlay.getWidth()/2;
		float play_text_y = play_value_original_y + this.mTRMenuBlank.getHeight() * CommonConst.RALE_SAMALL_VALUE/2 - mTextPlay.getHeight()/2;
		
		mTextPlay.setPosition(play_text_x, play_text_y);
		
		this.getLayer(2).addEntity(mSpriteGameTitle);
		this.getLayer(2).addEntity(mSpritePlay);
		
		// Without this registration, the scene would never pass touches to onAreaTouched.
		this.registerTouchArea(mSpritePlay);
		
		this.getLayer(3).addEntity(mTextPlay);
	}
	
	private void createNet(){
		// The net is created lazily on the update thread, once its start position is known.
		if(mSpriteNet == null){
			mSpriteNet = new SpriteWaveNet(iniNetPositionX, iniNetPositionY, mTRNet.getWidth() * CommonConst.RALE_SAMALL_VALUE, mTRNet.getHeight() * CommonConst.RALE_SAMALL_VALUE, this.netLimitedY, mTRNet, mContext);
			
			this.getLayer(1).addEntity(mSpriteNet);
			
		}else{
			// A new dive starts only when the net is not diving and more than
			// Const.MAINMENU_NET_DIVING_INTERVAL milliseconds have passed since the last aim.
			if(!mSpriteNet.isDiving && System.currentTimeMillis() - netUpdateTime > Const.MAINMENU_NET_DIVING_INTERVAL){
				float origin_x = mSpriteNet.getX();
				float origin_y = mSpriteNet.getY();
				
				Random random = new Random();
				int randomIndex = random.nextInt(12);
				
				// Picks one of the 12 slots at random and retries until it finds a non-null fish;
				// a hidden fish can still be picked.
				while(mSpriteFishs[randomIndex] == null){
					randomIndex = random.nextInt(12);
				}
				
				float target_x = mSpriteFishs[randomIndex].getX();
				// The net aims at the fish's left edge and bottom edge.
				float target_y = mSpriteFishs[randomIndex].getY() + mSpriteFishs[randomIndex].getHeight();
				
				driveFishingNet(origin_x,origin_y,target_x,target_y);
				
				netUpdateTime = System.currentTimeMillis();
			}
			
		}
	}
	
	/**
	 * Sets a velocity of fixed size 30 that points toward the target. Passing (xb, yb) to atan2
	 * makes sin give x and cos give y. For example, xb 30 and yb 40 give (18, 24). Distance never
	 * changes the speed; with zero distance the velocity is (0, 30).
	 */
	private void driveFishingNet(float original_x, float original_y, float target_x, float target_y) {
		if(mSpriteNet != null){      
			float sx  = 0.0f;
			float sy  = 0.0f;
			
			float xb  = target_x - original_x;
			float yb  = target_y - original_y;
		    
			float power = 30;
		    float rangle = (float) Math.atan2(xb,yb);
		    sx = (float) (power * Math.sin(rangle));
		    sy = (float) (power * Math.cos(rangle));
		    
		    mSpriteNet.setSpeed(sx,sy);
		}
	}
	
	private void createFish(){
		for(int i = 0;i < 12; i++){
			// The first null or hidden slot is respawned, and then the loop breaks. Slots after it
			// wait for a later frame, so at most one fish spawns per frame.
			if(mSpriteFishs[i] == null || !mSpriteFishs[i].isVisible()){
				//绘制鱼儿
				float pathY = getPathStartY();
				float pathX = 0;
				//check which side is the fish start from
				float fishSpeedPerSeconds = (int) (Math.random() * Const.SPEED[i][1]) + Const.SPEED[i][0];
				fishSpeedPerSeconds = fishSpeedPerSeconds * CommonConst.RALE_SAMALL_VALUE;
				
				if(leftToRight){
					// Starts exactly one scaled tile width left of the screen, so the fish is
					// fully hidden. The off-screen test below uses a strict less-than, so the fish
					// is not hidden at once.
					pathX = 0 - mTRFishs[i].getTileWidth() * CommonConst.RALE_SAMALL_VALUE;
				}else{
					pathX = CommonConst.CAMERA_WIDTH;
					// Starts at the right edge and moves left; the strict greater-than test lets
					// it begin there.
					fishSpeedPerSeconds = 0 - fishSpeedPerSeconds;
				}
				
				float fishWidth = mTRFishs[i].getTileWidth() * CommonConst.RALE_SAMALL_VALUE;
				float fishHeight = mTRFishs[i].getTileHeight() * CommonConst.RALE_SAMALL_VALUE;
				
				if(mSpriteFishs[i] == null){
					// Each new sprite gets a clone of its tile region to animate.
					mSpriteFishs[i] = new WaveAnimatedSprite(pathX, pathY, fishWidth, fishHeight, fishSpeedPerSeconds, mTRFishs[i].clone());
					this.getLayer(1).addEntity(mSpriteFishs[i]);
					
				}else{
					mSpriteFishs[i].setPosition(pathX, pathY);
					mSpriteFishs[i].setVelocityX(fishSpeedPerSeconds);
					mSpriteFishs[i].setVisible(true);
				}
				
				if(leftToRight){
					long time = MathUtils.random(100, 200);
					// Frames 0 and 1 face right, and frames 2 and 3 face left. Both frames of a
					// fish share one random duration of 100 to 200 ms.
					mSpriteFishs[i].animate(new long[]{time, time}, 0, 1, true);
				}else{
					long time = MathUtils.random(100, 200);
					mSpriteFishs[i].animate(new long[]{time, time}, 2, 3, true);
				}

				leftToRight = !leftToRight;
				
				break;
			}else{
				// A caught fish is removed from the layer and its slot is nulled, so a later frame
				// spawns a new sprite there.
				if(mSpriteNet != null && mSpriteFishs[i] != null && mSpriteNet.collidesWith(mSpriteFishs[i])){
					this.getLayer(1).removeEntity(mSpriteFishs[i]);
					mSpriteFishs[i] = null;
					
					this.playSoundFishing();
					
				}else{
					boolean isOutOffScene = false;
					
					// A fish counts as off screen once it is fully past the left edge or starts
					// beyond the right edge.
					if(mSpriteFishs[i].getX() < 0 - mSpriteFishs[i].getWidth()){
						isOutOffScene = true;
						
					}else if(mSpriteFishs[i].getX() > CommonConst.CAMERA_WIDTH){
						isOutOffScene = true;
					}
					
					if(isOutOffScene){
						// Stopping and hiding the fish marks the slot as reusable for the next
						// pass.
						mSpriteFishs[i].setVelocityX(0);
						mSpriteFishs[i].setVisible(false);
					}
				}
			}
		}
	}
	
	/**
	 * Checks every non-null fish against the net, removing each caught fish and playing the sound,
	 * in the same way as createFish's collision branch.
	 */
	private void checkFishing(){
		if(mSpriteNet != null){
			for(int i = 0; i < 12; i++){
				if(mSpriteFishs[i] != null){
					if(mSpriteNet.collidesWith(mSpriteFishs[i])){
						this.getLayer(1).removeEntity(mSpriteFishs[i]);
						mSpriteFishs[i] = null;
						
						this.playSoundFishing();
					}
				}
			}
		}
	}
	
	private void playSoundFishing(){
		// The sound plays only when the global music flag is on and the activity's resource holder
		// exists.
		if(CommonConst.GAME_MUSIC_ON && mContext.mResource != null)
			mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_GET_FISH);
	}
	
	private float getPathStartY(){
		Random random = new Random();
		
		// Picks one of six lanes in Const.PATH_FISH and scales it.
		int randomIndex = random.nextInt(6);
		
		return Const.PATH_FISH[randomIndex] * CommonConst.RALE_SAMALL_VALUE;
	}
	
	/**
	 * Makes a fish past either edge turn back: it reverses the fish's x velocity and switches its
	 * frames to the new direction, and the fish stays visible.
	 */
	private void checkOffScreen(){
		for(int i = 0; i < 12; i++){
			if(mSpriteFishs[i] != null){
				if(mSpriteFishs[i].getX() < 0 - mSpriteFishs[i].getWidth() * CommonConst.RALE_SAMALL_VALUE){
					long time = MathUtils.random(100, 200);
					mSpriteFishs[i].stopAnimation();
					mSpriteFishs[i].animate(new long[]{time, time}, 0, 1, true);
					mSpriteFishs[i].setVelocityX(0 - mSpriteFishs[i].getVelocityX());
					
				}else if(mSpriteFishs[i].getX() > CommonConst.CAMERA_WIDTH){
					long time = MathUtils.random(100, 200);
					mSpriteFishs[i].stopAnimation();
					mSpriteFishs[i].animate(new long[]{time, time}, 2, 3, true);
					mSpriteFishs[i].setVelocityX(0 - mSpriteFishs[i].getVelocityX());
				}
			}
		}
	}
}
