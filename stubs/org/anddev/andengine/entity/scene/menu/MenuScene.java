/* Stand-in for AndEngine's MenuScene: items selected while pressed, clicked on release over them; closes off its parent scene. */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener {
	protected ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(Camera pCamera) {
		super(pCamera);
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pListener) { mOnMenuItemClickListener = pListener; }

	public void addMenuItem(IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void closeMenuScene() {
		back();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		IMenuItem menuItem = (IMenuItem) pTouchArea;
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				if(mSelectedMenuItem != null && mSelectedMenuItem != menuItem) {
					mSelectedMenuItem.onUnselected();
				}
				mSelectedMenuItem = menuItem;
				menuItem.onSelected();
				break;
			case TouchEvent.ACTION_UP:
				if(mOnMenuItemClickListener != null) {
					boolean handled = mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
					menuItem.onUnselected();
					mSelectedMenuItem = null;
					return handled;
				}
				break;
			case TouchEvent.ACTION_CANCEL:
				menuItem.onUnselected();
				mSelectedMenuItem = null;
				break;
		}
		return true;
	}

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(mSelectedMenuItem != null) {
			mSelectedMenuItem.onUnselected();
			mSelectedMenuItem = null;
		}
		return false;
	}

	public void back() {
		super.back();
		reset();
	}

	public void clearChildScene() {
		if(getChildScene() != null) {
			getChildScene().reset();
			super.clearChildScene();
		}
	}

	/**
	 * Besides the scene reset, only the selection is cleared here; AndEngine's MenuScene reset
	 * also resets each menu item and prepares its menu animations again.
	 */
	public void reset() {
		super.reset();
		mSelectedMenuItem = null;
	}

	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
