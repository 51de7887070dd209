/* Stand-in for the 2D engine's ParallaxBackground: holds the parallax value that the auto background advances, written from the game's calls. Nothing is drawn, so the colour and the parallax entities (shapes and their factors) are taken for the callers and not kept. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground implements IBackground {
	public static class ParallaxEntity {
		public ParallaxEntity(float pParallaxFactor, Shape pShape) {
		}
	}

	protected float mParallaxValue;

	public ParallaxBackground(float pRed, float pGreen, float pBlue) {
	}

	public void addParallaxEntity(ParallaxEntity pParallaxEntity) {
	}

	/** A plain parallax background does not move. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}
}
