/* Stand-in for the 2D engine's IUpdateHandler: a per-frame callback, written from the game's calls. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
