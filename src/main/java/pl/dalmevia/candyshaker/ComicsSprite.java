/*
 * Shows one comic panel that fades from transparent to opaque over 0.75 seconds when started. When
 * the fade finishes it reports its index to the owning ComicsMenu, which then starts the next
 * panel.
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class ComicsSprite extends Sprite {
	final int ID;
	ComicsMenu menu;
	AlphaModifier anim;
	
	public ComicsSprite(float pX, float pY, TextureRegion pTextureRegion, ComicsMenu menu_, int ID_) {
		super(pX, pY, pTextureRegion);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		ID = ID_;
		menu = menu_;
		// Built once and reused, going from alpha 0 to 1. Its finish callback drives the menu's
		// chain.
		anim = new AlphaModifier(0.75f, 0.0f, 1.0f, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				stopedAnim();
			}
		});
	}
	
	public void startAnim() {
		// Reset rewinds the modifier, so each start replays the full fade instead of finishing at
		// once.
		anim.reset();
		registerEntityModifier(anim);
	}
	
	public void stopedAnim() {
		// Passes this panel's index so the menu knows which panel comes next.
		menu.animStoped(ID);
	}

}
