package com.nordelio.games.common.scene;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A button of the framework's menus and dialogs: a tiled image (tile 0 normal, tile 1 pressed or
 * off) with an optional label centred on it. It acts on ACTION_DOWN, as the game's own buttons do.
 */
public class TextButton {
	public interface OnClickListener {
		void onClick(TextButton pButton);
	}

	public final AnimatedSprite mSprite;
	public ChangeableText mText;

	public TextButton(Scene pScene, int pLayer, float pX, float pY, TiledTextureRegion pRegion, Font pFont, String pLabel,
			final OnClickListener pListener) {
		mSprite = new AnimatedSprite(pX, pY, pRegion.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pLocalX, float pLocalY) {
				if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN && isVisible()) {
					pListener.onClick(TextButton.this);
				}
				return true;
			}
		};
		pScene.getLayer(pLayer).addEntity(mSprite);
		pScene.registerTouchArea(mSprite);
		if (pLabel != null) {
			// Room for a longer label when setLabel changes it, e.g. "Music: off".
			mText = new ChangeableText(0, 0, pFont, pLabel, 24);
			pScene.getLayer(pLayer).addEntity(mText);
			setLabel(pLabel);
		}
	}

	public void setLabel(String pLabel) {
		mText.setText(pLabel);
		mText.setPosition(mSprite.getX() + (mSprite.getWidth() - mText.getWidth()) / 2,
				mSprite.getY() + (mSprite.getHeight() - mText.getHeight()) / 2);
	}

	public String getLabel() {
		return mText.getText();
	}
}
