/* Stand-in for the 2D engine's Entity: a visible flag and the per-frame update hook, written from the game's calls; draws nothing. */
package org.anddev.andengine.entity;

public class Entity implements IEntity {
	private boolean mVisible = true;

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	/** Runs onManagedUpdate whether the entity is visible or not. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Subclasses do their per-frame work here; a plain entity has none. */
	protected void onManagedUpdate(float pSecondsElapsed) {
	}
}
