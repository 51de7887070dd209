/* Stand-in for the 2D engine's Scene: layers of entities, touch areas, update handlers, a background and a child scene, written from the game's calls; draws nothing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private final Layer[] mLayers;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private IBackground mBackground;
	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;

	public Scene(int pLayerCount) {
		mLayers = new Layer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			mLayers[i] = new Layer();
		}
	}

	public int getLayerCount() {
		return mLayers.length;
	}

	public Layer getLayer(int pLayerIndex) {
		return mLayers[pLayerIndex];
	}

	public Layer getTopLayer() {
		return mLayers[mLayers.length - 1];
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		if(mBoundTouchArea == pTouchArea) {
			mBoundTouchArea = null;
		}
		return mTouchAreas.remove(pTouchArea);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void setBackground(IBackground pBackground) {
		mBackground = pBackground;
	}

	public Scene getParentScene() {
		return mParentScene;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	/**
	 * Shows pChildScene over this one. It always gets updated and touched first; with pModalUpdate this
	 * scene's own background, handlers and layers wait while it is shown, with pModalTouch touches it
	 * leaves unhandled go no further. pModalDraw is ignored (nothing is drawn).
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		if(mChildScene != null && mChildScene != pChildScene) {
			mChildScene.mParentScene = null;
		}
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if(mChildScene != null) {
			mChildScene.mParentScene = null;
			mChildScene = null;
		}
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** When on, the touch area that took an ACTION_DOWN gets the following events until ACTION_UP or ACTION_CANCEL. */
	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
		if(!pTouchAreaBindingEnabled) {
			mBoundTouchArea = null;
		}
	}

	/** Background, update handlers and layers (unless a modal-update child is shown), then the child scene. */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		Scene childScene = mChildScene;
		if(childScene == null || !mChildSceneModalUpdate) {
			if(mBackground != null) {
				mBackground.onUpdate(pSecondsElapsed);
			}
			for(IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
			for(Layer layer : mLayers) {
				layer.onUpdate(pSecondsElapsed);
			}
		}
		if(childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A child scene gets the touch first; if it handles it, or its touch is modal, this scene stops.
	 * Then a bound touch area, then the visible touch areas under the point, topmost first (higher layer,
	 * later entity, then areas not in a layer, last registered first), then the scene-touch listener.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Scene childScene = mChildScene;
		if(childScene != null) {
			if(childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if(mChildSceneModalTouch) {
				return false;
			}
		}
		int action = pSceneTouchEvent.getAction();
		if(action == TouchEvent.ACTION_DOWN) {
			mBoundTouchArea = null;
		}
		ITouchArea boundTouchArea = mBoundTouchArea;
		if(boundTouchArea != null) {
			if(action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				mBoundTouchArea = null;
			}
			if(touch(boundTouchArea, pSceneTouchEvent)) {
				return true;
			}
		}
		for(ITouchArea touchArea : getTouchAreasTopmostFirst()) {
			if(touchArea == boundTouchArea) {
				continue;
			}
			if(touchArea instanceof IEntity && !((IEntity) touchArea).isVisible()) {
				continue;
			}
			if(touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(touchArea, pSceneTouchEvent)) {
				if(mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
					mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean touch(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
		float localX = pSceneTouchEvent.getX();
		float localY = pSceneTouchEvent.getY();
		if(pTouchArea instanceof IShape) {
			localX -= ((IShape) pTouchArea).getX();
			localY -= ((IShape) pTouchArea).getY();
		}
		return pTouchArea.onAreaTouched(pSceneTouchEvent, localX, localY);
	}

	/** The scene's and the layers' touch areas, in the order a touch tries them. */
	private List<ITouchArea> getTouchAreasTopmostFirst() {
		ArrayList<ITouchArea> registered = new ArrayList<ITouchArea>(mTouchAreas);
		for(Layer layer : mLayers) {
			registered.addAll(layer.getTouchAreas());
		}
		ArrayList<ITouchArea> ordered = new ArrayList<ITouchArea>();
		for(int l = mLayers.length - 1; l >= 0; l--) {
			Layer layer = mLayers[l];
			for(int e = layer.getEntityCount() - 1; e >= 0; e--) {
				IEntity entity = layer.getEntity(e);
				if(entity instanceof ITouchArea && registered.contains(entity) && !ordered.contains(entity)) {
					ordered.add((ITouchArea) entity);
				}
			}
		}
		for(int i = registered.size() - 1; i >= 0; i--) {
			if(!ordered.contains(registered.get(i))) {
				ordered.add(registered.get(i));
			}
		}
		return ordered;
	}
}
