/* Stand-in for the 2D engine's ParallaxBackground: a colour plus shapes that scroll by a parallax value times their factor, written from the game's calls; draws nothing. */
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground implements IBackground {
	public static class ParallaxEntity {
		protected final float mParallaxFactor;
		protected final Shape mShape;

		public ParallaxEntity(float pParallaxFactor, Shape pShape) {
			mParallaxFactor = pParallaxFactor;
			mShape = pShape;
		}

		public float getParallaxFactor() {
			return mParallaxFactor;
		}

		public Shape getShape() {
			return mShape;
		}

		/** Horizontal scroll of the shape: parallax value times factor, wrapped into [0, shape width). */
		public float getOffset(float pParallaxValue) {
			float width = mShape.getWidth();
			if(width <= 0) {
				return 0;
			}
			float offset = (pParallaxValue * mParallaxFactor) % width;
			return offset < 0 ? offset + width : offset;
		}
	}

	protected final float mRed;
	protected final float mGreen;
	protected final float mBlue;
	protected float mParallaxValue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxBackground(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public void addParallaxEntity(ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public List<ParallaxEntity> getParallaxEntities() {
		return Collections.unmodifiableList(mParallaxEntities);
	}

	public float getParallaxValue() {
		return mParallaxValue;
	}

	public void setParallaxValue(float pParallaxValue) {
		mParallaxValue = pParallaxValue;
	}

	/** A plain parallax background only moves when its value is set. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}
}
