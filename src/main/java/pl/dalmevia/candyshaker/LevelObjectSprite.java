/*
 * Sprite subclass that draws its children in depth order around its own texture instead of all on
 * top. It applies its transformation once, then draws at most two children around doDraw.
 */
package pl.dalmevia.candyshaker;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LevelObjectSprite extends Sprite {

	public LevelObjectSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);		
	}
	
	// The first child is drawn beneath the sprite itself, the second one above it
	@Override
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera)  {
		pGL.glPushMatrix();
		
		
		final ArrayList<IEntity> children = this.mChildren;

		// Children are drawn inside this pushed matrix, so they inherit the sprite's position,
		// rotation and scale. Children after the second are never drawn.
		this.onApplyTransformations(pGL);

		
		
		
		
		
		if(this.mChildren != null && this.mChildrenVisible && children.size() > 0 && children.get(0) != null) {
			children.get(0).onDraw(pGL, pCamera);
		}

		this.doDraw(pGL, pCamera);
		
		if(this.mChildren != null && this.mChildrenVisible && children.size() > 1 && children.get(1) != null) {
			children.get(1).onDraw(pGL, pCamera);
		}
		
		
		pGL.glPopMatrix();
		
	}

}
