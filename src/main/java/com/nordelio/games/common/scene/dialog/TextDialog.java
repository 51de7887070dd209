/*
 * Lays out a text dialog from top to bottom through the base's addLines and addButton: the title,
 * a gap, each text line in its own font, then the buttons, all on the highest layer. The second
 * constructor also sets the scene whose handlers the buttons call.
 */
package com.nordelio.games.common.scene.dialog;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A title and lines of text with an OK button, and a cancel button when pButton2 is given. Null
 * button images take the framework's labelled button. OK calls the scene's onTextDialogOKBtn,
 * cancel its onTextDialogCancelBtn.
 */
public class TextDialog extends DialogScene {

	public TextDialog(int pLayerCount, Camera pCamera, String pTitle, String[] pText, Font pTitleFont, Font[] pTextFonts,
			TextureRegion pButton1, TextureRegion pButton2, F2FGameActivity pContext) {
		super(pLayerCount, pCamera, pContext, 600, 300);
		addLines(pLayerCount - 1, pTitleFont, pTitle);
		mNextY += PADDING;
		// pTextFonts is indexed in step with pText, so it needs at least as many entries as pText
		// has lines.
		for (int i = 0; i < pText.length; i++) {
			addLines(pLayerCount - 1, pTextFonts[i], pText[i]);
		}
		addButton(pLayerCount - 1, tiled(pButton1), mContext.getString(R.string.button_ok), new Runnable() {
			@Override
			public void run() {
				getOwner().onTextDialogOKBtn();
			}
		});
		if (pButton2 != null) {
			// The cancel button is given no label text, only its image region.
			addButton(pLayerCount - 1, tiled(pButton2), null, new Runnable() {
				@Override
				public void run() {
					getOwner().onTextDialogCancelBtn();
				}
			});
		}
	}

	public TextDialog(int pLayerCount, Camera pCamera, String pTitle, String[] pText, Font pTitleFont, Font[] pTextFonts,
			TextureRegion pButton1, TextureRegion pButton2, F2FGameActivity pContext, F2FScene pScene) {
		this(pLayerCount, pCamera, pTitle, pText, pTitleFont, pTextFonts, pButton1, pButton2, pContext);
		setOwner(pScene);
	}

	/**
	 * Wraps a plain region as a tiled region of one column and one row over the same texture area,
	 * which is the form addButton takes. A null region stays null, so addButton falls back to its
	 * labelled default.
	 */
	private static TiledTextureRegion tiled(TextureRegion pRegion) {
		return pRegion == null ? null : new TiledTextureRegion(pRegion.getTexture(), pRegion.getTexturePositionX(),
				pRegion.getTexturePositionY(), pRegion.getWidth(), pRegion.getHeight(), 1, 1);
	}
}
