/* Stand-in for AndEngine's IEntity: a node of the scene tree. */
package org.anddev.andengine.entity;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * setRotationCenter, getRed and sortChildren belong to AndEngine's IEntity, but this stub declares
 * them only on Entity.
 */
public interface IEntity extends IUpdateHandler {
	void onDraw(GL10 pGL, Camera pCamera);
	boolean isVisible();
	void setVisible(boolean pVisible);
	int getZIndex();
	void setZIndex(int pZIndex);
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	float getRotation();
	void setRotation(float pRotation);
	float getScaleX();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	float getAlpha();
	void setAlpha(float pAlpha);
	void setColor(float pRed, float pGreen, float pBlue);
	float[] getSceneCenterCoordinates();
	float[] convertLocalToSceneCoordinates(float pX, float pY);
	float[] convertSceneToLocalCoordinates(float pX, float pY);
	IEntity getParent();
	void setParent(IEntity pEntity);
	boolean hasParent();
	int getChildCount();
	IEntity getChild(int pIndex);
	IEntity getLastChild();
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	void registerEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
}
