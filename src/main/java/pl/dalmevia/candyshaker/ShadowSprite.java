/*
 * Sprite that, on every frame, moves itself to a fixed offset of 4,4 turned against the parent
 * sprite's current rotation.
 */
package pl.dalmevia.candyshaker;

import android.graphics.Matrix;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Klasa tworzy cień który obraca się razem z cukierkiem rotacja odbywa się
 * poprzez mapowanie punktów Odwrotna rotacja do rotacji cukierka
 *
 */
public class ShadowSprite extends Sprite { 

	Matrix mMatrix = new Matrix();
	Sprite parent;
	float maxLevelY;
	float maxLevelX;
	float parentHeigh;
	float parentWidth;

	public ShadowSprite(float pX, float pY, TextureRegion pTextureRegion,
			Sprite parent) {
		super(pX, pY, pTextureRegion);
		this.parent = parent;
		// The parent's scaled size is read once here, so later scaling of the parent does not
		// change these values.
		parentWidth = parent.getWidthScaled();
        parentHeigh = parent.getHeightScaled();
	}

	public ShadowSprite(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer mRectangleVertexBuffer, Sprite parent) {
		super(pX, pY, pTextureRegion, mRectangleVertexBuffer);
		this.parent = parent;
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		float x = 4f;
		float y = 4f;
		float[] src = { x, y };
		float[] dest = new float[2];

		mMatrix.reset();
		
		float mDegrees = parent.getRotation();
		
		// Rotating by minus the parent's angle about the origin counter-rotates the offset: at 0
		// degrees the shadow sits at (4,4), at 90 degrees at (4,-4).
		mMatrix.setRotate(-mDegrees, 0, 0);
		mMatrix.mapPoints(dest, src);

		mX = dest[0];
		mY = dest[1];
	}
}
