/* Stand-in for AndEngine's Entity: position, scale, rotation, colour, children, update handlers and modifiers; no drawing. */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected boolean mChildrenVisible = true;
	protected int mZIndex;
	protected IEntity mParent;
	protected ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	protected ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	protected UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected float mX, mY;
	private float mInitialX, mInitialY;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
	}

	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public int getZIndex() { return mZIndex; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getInitialX() { return mInitialX; }
	public float getInitialY() { return mInitialY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setRotationCenter(float pX, float pY) { mRotationCenterX = pX; mRotationCenterY = pY; }
	public float getScaleX() { return mScaleX; }
	public void setScale(float pScale) { mScaleX = mScaleY = pScale; }
	public void setScale(float pScaleX, float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
	public void setScaleCenter(float pX, float pY) { mScaleCenterX = pX; mScaleCenterY = pY; }
	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) { setColor(pRed, pGreen, pBlue); mAlpha = pAlpha; }

	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(0, 0);
	}

	/** Local to parent, or back (pInverse): scale about the scale centre, rotate (degrees, clockwise on screen) about the rotation centre, translate. */
	private void transform(float[] pPoint, boolean pInverse) {
		float x = pPoint[0], y = pPoint[1];
		double rad = Math.toRadians(pInverse ? -mRotation : mRotation);
		float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
		if(pInverse) {
			x -= mX;
			y -= mY;
		} else {
			x = (x - mScaleCenterX) * mScaleX + mScaleCenterX;
			y = (y - mScaleCenterY) * mScaleY + mScaleCenterY;
		}
		float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
		x = mRotationCenterX + dx * c - dy * s;
		y = mRotationCenterY + dx * s + dy * c;
		if(pInverse) {
			x = mScaleX == 0 ? x : (x - mScaleCenterX) / mScaleX + mScaleCenterX;
			y = mScaleY == 0 ? y : (y - mScaleCenterY) / mScaleY + mScaleCenterY;
		} else {
			x += mX;
			y += mY;
		}
		pPoint[0] = x;
		pPoint[1] = y;
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float[] point = {pX, pY};
		for(IEntity entity = this; entity instanceof Entity; entity = entity.getParent()) {
			((Entity) entity).transform(point, false);
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] point = mParent == null ? new float[] {pX, pY} : mParent.convertSceneToLocalCoordinates(pX, pY);
		transform(point, true);
		return point;
	}

	public IEntity getParent() { return mParent; }
	public void setParent(IEntity pEntity) { mParent = pEntity; }
	public boolean hasParent() { return mParent != null; }
	public int getChildCount() { return mChildren.size(); }
	public IEntity getChild(int pIndex) { return mChildren.get(pIndex); }
	public IEntity getLastChild() { return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1); }

	public void attachChild(IEntity pEntity) {
		if(pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if(mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<IEntity>() {
			public int compare(IEntity pA, IEntity pB) {
				return Integer.compare(pA.getZIndex(), pB.getZIndex());
			}
		});
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }
	public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	/**
	 * Unlike AndEngine, whose onManagedDraw applies the transformations, calls doDraw and draws
	 * the children, this stub's onManagedDraw is empty, so a subclass's doDraw or
	 * onApplyTransformations is never reached through onDraw.
	 */
	public final void onDraw(GL10 pGL, Camera pCamera) {
		if(mVisible) {
			onManagedDraw(pGL, pCamera);
		}
	}

	/* Drawing hooks: nothing is drawn. */
	protected void onManagedDraw(GL10 pGL, Camera pCamera) { }
	protected void onApplyTransformations(GL10 pGL) { }
	protected void doDraw(GL10 pGL, Camera pCamera) { }

	public void onUpdate(float pSecondsElapsed) {
		if(!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers (a finished one is removed), update handlers, then children. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for(IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			if(mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if(modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		mUpdateHandlers.onUpdate(pSecondsElapsed);
		for(IEntity child : mChildren.toArray(new IEntity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public void reset() {
		mVisible = mChildrenVisible = true;
		mIgnoreUpdate = false;
		mX = mInitialX;
		mY = mInitialY;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
		for(IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
		for(IEntity child : mChildren) {
			child.reset();
		}
	}
}
