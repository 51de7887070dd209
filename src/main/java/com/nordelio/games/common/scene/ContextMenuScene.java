package com.nordelio.games.common.scene;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.DialogScene;

import org.anddev.andengine.engine.camera.Camera;

/**
 * The Menu key's menu over a game or the pond: resume, replay, help, music on/off and back to the
 * menu. The pond's menu has no replay or help.
 */
public class ContextMenuScene extends DialogScene {
	private final boolean mShowReplay;
	private final boolean mShowHelp;
	private TextButton mMusicButton;

	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext) {
		this(pCamera, pContext, null, true, true);
	}

	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext, F2FScene pScene, boolean pShowReplay, boolean pShowHelp) {
		super(2, pCamera, pContext, 400, 440);
		setOwner(pScene);
		mShowReplay = pShowReplay;
		mShowHelp = pShowHelp;
		loadScene(true);
	}

	/** pBuild makes the items; every call brings the music item up to date. */
	public void loadScene(boolean pBuild) {
		if (pBuild) {
			addItem(R.string.menu_resume, new TextButton.OnClickListener() {
				@Override
				public void onClick(TextButton pButton) {
					getOwner().clearContextMenu();
				}
			});
			if (mShowReplay) {
				addItem(R.string.button_replay, new TextButton.OnClickListener() {
					@Override
					public void onClick(TextButton pButton) {
						close();
						getOwner().rePlayGame();
					}
				});
			}
			if (mShowHelp) {
				addItem(R.string.menu_help, new TextButton.OnClickListener() {
					@Override
					public void onClick(TextButton pButton) {
						close();
						getOwner().showHelpDialog();
					}
				});
			}
			mMusicButton = addItem(R.string.menu_music_on, new TextButton.OnClickListener() {
				@Override
				public void onClick(TextButton pButton) {
					mContext.setMusicOn(!CommonConst.GAME_MUSIC_ON);
					getOwner().operSound(CommonConst.GAME_MUSIC_ON);
					loadScene(false);
				}
			});
			addItem(R.string.menu_back, new TextButton.OnClickListener() {
				@Override
				public void onClick(TextButton pButton) {
					close();
					getOwner().backToUpMenu();
				}
			});
		}
		mMusicButton.setLabel(mContext.getString(CommonConst.GAME_MUSIC_ON ? R.string.menu_music_on : R.string.menu_music_off));
	}

	private TextButton addItem(int pLabel, TextButton.OnClickListener pListener) {
		CommonResource res = mContext.commonResource;
		TextButton item = new TextButton(this, 1, 0, mNextY, res.getTiledTextureRegionByKey(CommonResource.TEXTURE.BUTTON.mKey),
				res.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey), mContext.getString(pLabel), pListener);
		// Items are as wide as the panel less its padding, so the longest label fits.
		item.mSprite.setWidth(mPanelWidth - 4 * PADDING);
		item.mSprite.setPosition(mPanelX + 2 * PADDING, mNextY);
		item.setLabel(item.getLabel());
		mNextY += item.mSprite.getHeight() + PADDING / 2;
		return item;
	}

	/** Closes the menu and the game goes on in pStatus. */
	public void clearContextMenu(F2FGameActivity.Status pStatus) {
		F2FScene owner = getOwner();
		close();
		mContext.mState = pStatus;
		owner.enableHud();
	}
}
