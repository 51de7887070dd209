/* Stand-in for the 2D engine's BufferObjectManager: the active registry of (vertex) buffer objects, written from the game's calls. Nothing is uploaded, so no buffer object is ever registered: the manager keeps none and clear() has nothing to empty. */
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
	private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return ACTIVE_INSTANCE;
	}

	/** Forgets every registered buffer object; there never are any here. */
	public void clear() {
	}
}
