/*
 * Builds a dialog panel with one scaled image centred across the panel and an OK button, both
 * placed on the top layer of the pLayerCount layers that the dialog base sets up.
 */
package com.nordelio.games.common.scene.dialog;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * An image at pScale with a close button; pImage null shows the framework's help image. The
 * button calls the scene's onImageDialogCancelBtn.
 */
public class ImageDialog extends DialogScene {

	public ImageDialog(int pLayerCount, Camera pCamera, TextureRegion pImage, float pScale, F2FGameActivity pContext) {
		super(pLayerCount, pCamera, pContext, 600, 420);
		TextureRegion image = pImage != null ? pImage
				: pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HELP.mKey);
		// The scale applies to both sides, so a 200x100 region at pScale 1.5 is drawn 300x150.
		float width = image.getWidth() * pScale;
		float height = image.getHeight() * pScale;
		// Centring works like this: x is the panel's left edge plus half of the width left over,
		// and the image's top edge is the base's current mNextY.
		getLayer(pLayerCount - 1).addEntity(new Sprite(mPanelX + (mPanelWidth - width) / 2, mNextY, width, height, image));
		addButton(pLayerCount - 1, null, mContext.getString(R.string.button_ok), new Runnable() {
			@Override
			public void run() {
				getOwner().onImageDialogCancelBtn();
			}
		});
	}
}
