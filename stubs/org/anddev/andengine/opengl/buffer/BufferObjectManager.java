/* Stand-in for the 2D engine's BufferObjectManager: the active registry of (vertex) buffer objects, written from the game's calls; nothing is uploaded. */
package org.anddev.andengine.opengl.buffer;

import java.util.LinkedHashSet;

public class BufferObjectManager {
	private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

	private final LinkedHashSet<Object> mBufferObjects = new LinkedHashSet<Object>();

	public static BufferObjectManager getActiveInstance() {
		return ACTIVE_INSTANCE;
	}

	public void loadBufferObject(Object pBufferObject) {
		mBufferObjects.add(pBufferObject);
	}

	public boolean unloadBufferObject(Object pBufferObject) {
		return mBufferObjects.remove(pBufferObject);
	}

	public int getBufferObjectCount() {
		return mBufferObjects.size();
	}

	/** Forgets every registered buffer object. */
	public void clear() {
		mBufferObjects.clear();
	}
}
