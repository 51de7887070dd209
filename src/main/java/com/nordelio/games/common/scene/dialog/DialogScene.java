package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.TextButton;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A dialog shown as a child scene of a game scene: a panel in the middle of the camera with a
 * title, wrapped lines of text and a row of buttons. A button closes the dialog before it calls
 * the scene that opened it.
 */
public abstract class DialogScene extends Scene {
	protected static final float PADDING = 20;

	protected final F2FGameActivity mContext;
	protected final Camera mCamera;
	protected final float mPanelX;
	protected final float mPanelY;
	protected final float mPanelWidth;
	protected final float mPanelHeight;
	protected float mNextY;
	private F2FScene mOwner;
	private int mButtonCount = 0;

	public DialogScene(int pLayerCount, Camera pCamera, F2FGameActivity pContext, float pPanelWidth, float pPanelHeight) {
		super(pLayerCount);
		mContext = pContext;
		mCamera = pCamera;
		mPanelWidth = pPanelWidth;
		mPanelHeight = pPanelHeight;
		mPanelX = pCamera.getMinX() + (pCamera.getWidth() - pPanelWidth) / 2;
		mPanelY = pCamera.getMinY() + (pCamera.getHeight() - pPanelHeight) / 2;
		mNextY = mPanelY + PADDING;
		getLayer(0).addEntity(new Sprite(mPanelX, mPanelY, pPanelWidth, pPanelHeight,
				pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.DIALOG_BG.mKey)));
	}

	/** The scene whose buttons' hooks this dialog calls; by default the scene it is shown over. */
	protected void setOwner(F2FScene pOwner) {
		mOwner = pOwner;
	}

	protected F2FScene getOwner() {
		return mOwner != null ? mOwner : (F2FScene) getParentScene();
	}

	/** Adds pText centred, wrapped to the panel's width, below what is there already. */
	protected void addLines(int pLayer, Font pFont, String pText) {
		StringBuilder line = new StringBuilder();
		for (String word : pText.split(" ")) {
			String candidate = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && pFont.getStringWidth(candidate) > mPanelWidth - 2 * PADDING) {
				addLine(pLayer, pFont, line.toString());
				line.setLength(0);
				line.append(word);
			} else {
				line.setLength(0);
				line.append(candidate);
			}
		}
		addLine(pLayer, pFont, line.toString());
	}

	private void addLine(int pLayer, Font pFont, String pLine) {
		Text text = new Text(0, mNextY, pFont, pLine);
		text.setPosition(mPanelX + (mPanelWidth - text.getWidth()) / 2, mNextY);
		getLayer(pLayer).addEntity(text);
		mNextY += text.getHeight();
	}

	/**
	 * Adds a button to the row at the bottom of the panel, pAction runs on the owner after the
	 * dialog has closed. pRegion null takes the framework's button with pLabel on it.
	 */
	protected TextButton addButton(int pLayer, TiledTextureRegion pRegion, String pLabel, final Runnable pAction) {
		CommonResource res = mContext.commonResource;
		TiledTextureRegion region = pRegion != null ? pRegion : res.getTiledTextureRegionByKey(CommonResource.TEXTURE.BUTTON.mKey);
		float x = mPanelX + PADDING + mButtonCount++ * (region.getTileWidth() + PADDING);
		float y = mPanelY + mPanelHeight - PADDING - region.getTileHeight();
		return new TextButton(this, pLayer, x, y, region, res.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey),
				pRegion != null ? null : pLabel, new TextButton.OnClickListener() {
					@Override
					public void onClick(TextButton pButton) {
						close();
						pAction.run();
					}
				});
	}

	/** Closes the dialog; the owner is kept for the button's action. */
	protected void close() {
		if (mOwner == null) {
			mOwner = (F2FScene) getParentScene();
		}
		if (getParentScene() != null) {
			getParentScene().clearChildScene();
		}
	}
}
