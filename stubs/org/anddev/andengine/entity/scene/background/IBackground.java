/* Stand-in for the 2D engine's IBackground: what a scene shows behind its layers, stepped each frame; written from the game's calls; draws nothing. */
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
	void onUpdate(float pSecondsElapsed);
}
