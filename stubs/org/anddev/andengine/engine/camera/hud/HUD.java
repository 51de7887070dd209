/* Stand-in for the 2D engine's HUD: a one-layer scene shown over the game, written from the game's calls; draws nothing. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		super(1);
	}
}
