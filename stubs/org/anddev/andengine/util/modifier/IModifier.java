/* Stand-in for the 2D engine's IModifier: a change applied to an item over time, written from the game's calls. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	boolean isFinished();

	/** Advances by up to pSecondsElapsed and applies the change to pItem; returns the seconds used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	/** Starts over from the beginning. */
	void reset();
}
