/* Stand-in for the 2D engine's IEntity: anything a layer holds and updates each frame, written from the game's calls. */
package org.anddev.andengine.entity;

public interface IEntity {
	boolean isVisible();

	void setVisible(boolean pVisible);

	void onUpdate(float pSecondsElapsed);
}
