/* Stand-in for AndEngine's Scene: root entity with child scenes (modal update and touch), touch areas and touch listeners; no drawing, so backgrounds are ignored. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	protected Scene mParentScene;
	protected Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;

	protected ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	protected IOnSceneTouchListener mOnSceneTouchListener;
	protected IOnAreaTouchListener mOnAreaTouchListener;
	private boolean mOnAreaTouchTraversalBackToFront = true;

	/**
	 * Both background setters do nothing, unlike AndEngine's Scene, which draws the set
	 * background, when enabled, before its children.
	 */
	public void setBackground(IBackground pBackground) { }
	public void setBackgroundEnabled(boolean pEnabled) { }

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setOnAreaTouchListener(IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }

	/**
	 * Both binding switches are ignored. In AndEngine, a touch area or scene listener that took
	 * the down event keeps getting the later move and up events while binding is on; here every
	 * event is hit-tested afresh.
	 */
	public void setTouchAreaBindingEnabled(boolean pEnabled) { }
	public void setOnSceneTouchListenerBindingEnabled(boolean pEnabled) { }

	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }

	public void setParentScene(Scene pParentScene) { mParentScene = pParentScene; }
	public Scene getChildScene() { return mChildScene; }
	public boolean hasChildScene() { return mChildScene != null; }

	public void setChildScene(Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	/**
	 * pModalDraw is ignored, unlike AndEngine, where a modal-draw child scene stops this scene
	 * from drawing itself.
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		pChildScene.setParentScene(this);
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	/** Closes this scene's child and takes this scene off its parent. */
	public void back() {
		clearChildScene();
		if(mParentScene != null) {
			mParentScene.clearChildScene();
			mParentScene = null;
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		Scene childScene = mChildScene;
		if(childScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if(childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Dispatches a touch in this scene's coordinates: child scene, touch areas, then the scene touch listener. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Scene childScene = mChildScene;
		if(childScene != null) {
			if(onChildSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if(mChildSceneModalTouch) {
				return false;
			}
		}

		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		ITouchArea[] touchAreas = mTouchAreas.toArray(new ITouchArea[0]);
		for(int k = 0; k < touchAreas.length; k++) {
			ITouchArea touchArea = touchAreas[mOnAreaTouchTraversalBackToFront ? k : touchAreas.length - 1 - k];
			if(touchArea.contains(x, y)) {
				if(onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
					return true;
				}
			}
		}

		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	protected boolean onChildSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return mChildScene.onSceneTouchEvent(pSceneTouchEvent);
	}

	/** The area itself first, then the area touch listener. */
	private boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
		float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])
				|| mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}

	public void reset() {
		super.reset();
		clearChildScene();
	}

	public interface ITouchArea {
		public boolean contains(float pX, float pY);
		public float[] convertSceneToLocalCoordinates(float pX, float pY);
		public float[] convertLocalToSceneCoordinates(float pX, float pY);
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnAreaTouchListener {
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
