/* Stand-in for the 2D engine's Layer: an ordered list of entities (later ones on top) and touch areas, written from the game's calls; draws nothing. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public class Layer extends Entity {
	private final ArrayList<IEntity> mEntities = new ArrayList<IEntity>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();

	public void addEntity(IEntity pEntity) {
		mEntities.add(pEntity);
	}

	/** False if the entity was not in this layer. */
	public boolean removeEntity(IEntity pEntity) {
		return mEntities.remove(pEntity);
	}

	public int getEntityCount() {
		return mEntities.size();
	}

	public IEntity getEntity(int pIndex) {
		return mEntities.get(pIndex);
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	/** The touch areas in registration order (read-only view). */
	public List<ITouchArea> getTouchAreas() {
		return Collections.unmodifiableList(mTouchAreas);
	}

	/** Updates every entity; a copy is walked, so entities may add or remove others meanwhile. */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		for(IEntity entity : new ArrayList<IEntity>(mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
