package com.nordelio.games.common.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.ranking.GlobalHighScoreList;
import com.nordelio.games.common.ranking.LocalHighScoreList;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.LevelOptionScene;
import com.nordelio.games.common.scene.RankingHostScene;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.GameStorageScene;
import com.nordelio.games.scene.MainMenuScene;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import smsbilling.SmsBilling;
import smsbilling.SmsBillingService;

/**
 * The launcher activity: loads the game's and the framework's resources, opens the main menu and
 * moves between the main menu, the mode choice, a game, the pond and the ranking screen.
 */
public class F2FGameActivity extends BaseGameActivity {

	public static enum Status {
		MAIN_MENU, LEVEL_OPTION, SUBLEVEL_OPTION, GAME, RANKING
	}

	private static final String SMS_PREFERENCES = "SMS";
	private static final String CUSTOMER_PREFERENCES = "Customer";

	public Resource mResource;
	public CommonResource commonResource;
	public Status mState = Status.MAIN_MENU;
	public GameStorageScene mGameStorageScene;
	// The billing service the SMS purchase goes through.
	public SmsBilling mSmsBilling = new SmsBillingService();
	// The local and the global ranking of each game mode (0 challenge, 1 time).
	public List<LocalHighScoreList> mHighScoreLocalLists;
	public List<GlobalHighScoreList> mHighScoreGlobalLists;
	// Message 0 asks for the player's name for the ranking screen.
	public final Handler rankingListHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message pMessage) {
			if (pMessage.what == 0) {
				Utils.showPlayerNameDialog(F2FGameActivity.this);
			}
		}
	};

	private GameInfo mGameInfo;
	private MainMenuScene mMainMenuScene;
	private LevelOptionScene mLevelOptionScene;
	private GameScene mGameScene;
	private AlertDialog mSmsDecisionDialog;
	private boolean mSmsSendingPending = false;

	@Override
	public Engine onLoadEngine() {
		return new Engine(new Camera(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT));
	}

	@Override
	public void onLoadResources() {
		SharedPreferences customer = getSharedPreferences(CUSTOMER_PREFERENCES, Context.MODE_PRIVATE);
		if (!customer.contains("id")) {
			customer.edit().putString("id", UUID.randomUUID().toString()).apply();
		}
		CommonConst.CUSTOMER_ID = customer.getString("id", "");
		mGameInfo = new GameInfo(this);
		mResource = new Resource(getEngine(), this);
		mResource.loadCommonResource();
		mResource.loadMainMenuResource();
		commonResource = new CommonResource(getEngine(), this);
		commonResource.load();
		mHighScoreLocalLists = new ArrayList<LocalHighScoreList>();
		mHighScoreGlobalLists = new ArrayList<GlobalHighScoreList>();
		for (int mode = 0; mode < 2; mode++) {
			mHighScoreLocalLists.add(new LocalHighScoreList(this, mode));
			mHighScoreGlobalLists.add(new GlobalHighScoreList(this, mode));
		}
	}

	@Override
	public Scene onLoadScene() {
		mMainMenuScene = new MainMenuScene(this);
		return mMainMenuScene;
	}

	@Override
	public void onLoadComplete() {
		if (CommonConst.GAME_MUSIC_ON) {
			mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
	}

	public GameInfo getMGameInfo() {
		return mGameInfo;
	}

	/** Stores the chosen mode and level in the Const.GAMEINFO_PREFERENCES preferences. */
	public void setGameInfo() {
		mGameInfo.save();
	}

	public GameScene getmGameScene() {
		return mGameScene;
	}

	/** The scene the engine shows now. */
	public F2FScene getCurrentScene() {
		return (F2FScene) getEngine().getScene();
	}

	public void setStatus(Status pStatus) {
		mState = pStatus;
		switch (pStatus) {
		case MAIN_MENU:
			getEngine().setScene(mMainMenuScene);
			break;
		case LEVEL_OPTION:
		case SUBLEVEL_OPTION:
			// Sub levels are not offered (PortConst.enableSubLevelOption), so both show the mode choice.
			if (mLevelOptionScene == null) {
				mLevelOptionScene = new LevelOptionScene(this);
			}
			getEngine().setScene(mLevelOptionScene);
			break;
		case GAME:
			startGameScene();
			break;
		case RANKING:
			getEngine().setScene(new RankingHostScene(this, getMGameInfo().getMLevelIndex()));
			break;
		}
	}

	/** Turns the game's music and sounds on or off. */
	public void setMusicOn(boolean pOn) {
		CommonConst.GAME_MUSIC_ON = pOn;
		if (pOn) {
			mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		} else {
			mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
	}

	/** Opens the pond (Const.createCustomozedScene) in place of a game. */
	public void showGameStorage() {
		mState = Status.GAME;
		mGameStorageScene = (GameStorageScene) Const.createCustomozedScene(this);
		getEngine().setScene(mGameStorageScene);
	}

	private void startGameScene() {
		// The pond unloads textures the game shares with it, so a game loads its set each time.
		mResource.loadGameResource();
		mGameScene = new GameScene(this);
		getEngine().setScene(mGameScene);
	}

	/** Starts the level GameInfo now points at. */
	public void startNextLevel() {
		setStatus(Status.GAME);
	}

	/** Drops the finished game; the next GAME status builds a new one. */
	public void resetGameScene() {
		mGameScene = null;
	}

	/** Drops the mode choice so that it is built anew when shown next. */
	public void resetSubLevelScene() {
		mLevelOptionScene = null;
	}

	// ---------------------------------------------------------------- SMS purchase

	public void saveSMSSettings(String pKey) {
		getSharedPreferences(SMS_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(pKey, true).apply();
	}

	public boolean loadSMSPreferences(String pKey) {
		return getSharedPreferences(SMS_PREFERENCES, Context.MODE_PRIVATE).getBoolean(pKey, false);
	}

	/**
	 * 17 asks to buy the level by SMS, 19 tells that the message is being sent (once the player
	 * chose to send it in 17 or 18), 18 that it failed, with a retry, 20 that it was sent; 12
	 * opens the score game, which this port does not offer (PortConst.enableScoreGame), so the
	 * game over dialog shows instead.
	 */
	public void showMsgDialog(int pId) {
		switch (pId) {
		case 12:
			getCurrentScene().showGameOverDialog();
			break;
		case 17:
			showSmsDecision(getString(R.string.sms_buy_title), R.string.sms_buy_content, Resource.string.exit_game_dialog_yes);
			break;
		case 19:
			if (mSmsDecisionDialog != null) {
				mSmsSendingPending = true;
			} else {
				showSmsNotice(R.string.sms_sending, null);
			}
			break;
		case 18:
			SMSConst.SMS_STATUS = SMSConst.SMS_IDLE;
			showSmsDecision(null, R.string.sms_failed, R.string.sms_retry);
			break;
		case 20:
			SMSConst.SMS_STATUS = SMSConst.SMS_IDLE;
			showSmsNotice(R.string.sms_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface pDialog, int pWhich) {
					getCurrentScene().setSMSNextProcess();
				}
			});
			break;
		}
	}

	/** A choice to send the purchase message (pPositive) or to give the level up. */
	private void showSmsDecision(String pTitle, int pMessage, int pPositive) {
		mSmsDecisionDialog = new AlertDialog.Builder(this).setTitle(pTitle).setMessage(pMessage).setCancelable(false)
				.setPositiveButton(pPositive, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						mSmsDecisionDialog = null;
						sendSMS();
					}
				}).setNegativeButton(Resource.string.exit_game_dialog_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						mSmsDecisionDialog = null;
						mSmsSendingPending = false;
						getCurrentScene().isSMSSendCanle = true;
					}
				}).show();
	}

	private void showSmsNotice(int pMessage, DialogInterface.OnClickListener pOnOk) {
		new AlertDialog.Builder(this).setMessage(pMessage).setCancelable(false)
				.setPositiveButton(R.string.button_ok, pOnOk).show();
	}

	private void sendSMS() {
		if (mSmsSendingPending) {
			mSmsSendingPending = false;
			showSmsNotice(R.string.sms_sending, null);
		}
		mSmsBilling.send(this, new SmsBilling.Callback() {
			@Override
			public void onResult(boolean pSent) {
				SMSConst.SMS_STATUS = pSent ? SMSConst.SMS_SENT : SMSConst.SMS_FAILED;
			}
		});
	}

	// ---------------------------------------------------------------- keys and life cycle

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			switch (mState) {
			case MAIN_MENU:
				showExitDialog();
				break;
			case LEVEL_OPTION:
			case SUBLEVEL_OPTION:
				setStatus(Status.MAIN_MENU);
				break;
			case GAME:
			case RANKING:
				getCurrentScene().backToUpMenu();
				break;
			}
			return true;
		}
		if (pKeyCode == KeyEvent.KEYCODE_MENU && mState == Status.GAME && !getCurrentScene().hasChildScene()) {
			getCurrentScene().showContextMenu();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	private void showExitDialog() {
		new AlertDialog.Builder(this).setTitle(getString(Resource.string.exit_game_dialog_title))
				.setMessage(Resource.string.exit_game_dialog_content)
				.setPositiveButton(Resource.string.exit_game_dialog_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						finish();
					}
				}).setNegativeButton(Resource.string.exit_game_dialog_no, null).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mResource != null) {
			mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
			getCurrentScene().operSound(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mResource != null && mResource.loadCommonResourceReady) {
			if (CommonConst.GAME_MUSIC_ON) {
				mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
			}
			getCurrentScene().operSound(true);
		}
	}
}
