/* Stand-in for the 2D engine's IShape: a positioned, coloured rectangle with modifiers, written from the game's and modifiers' calls. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;

public interface IShape extends IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getAlpha();

	void setAlpha(float pAlpha);

	float getScale();

	void setScale(float pScale);

	float getRed();

	float getGreen();

	float getBlue();

	void setColor(float pRed, float pGreen, float pBlue);

	float getRotation();

	void setRotation(float pRotation);

	void addShapeModifier(IShapeModifier pShapeModifier);

	boolean removeShapeModifier(IShapeModifier pShapeModifier);

	void clearShapeModifiers();

	boolean collidesWith(IShape pOtherShape);
}
