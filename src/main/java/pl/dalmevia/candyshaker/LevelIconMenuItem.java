/*
 * Draws a level-select icon whose look shows whether its level is available and whether it is
 * pressed. The icon is itself a sprite drawn with the active-selected texture, and three child
 * sprites for the active, unactive and unactive-selected looks lie over it. setState, onSelected
 * and onUnselected each switch which child is visible and whether the numbers show. Two number
 * labels are built, one on the icon and one on the active child, so the number shows in both the
 * selected and unselected active looks.
 */
package pl.dalmevia.candyshaker;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LevelIconMenuItem extends Sprite {
    private Sprite spAct;
    private Sprite spUnact;
    private Sprite spUnactSel;
    private int mID;
    private int totalID;
    boolean isActive = true;
    LevelIconSpriteString itemNumber;
    LevelIconSpriteString activeNumber;


	public LevelIconMenuItem(final int pID,final int pTotalID,final boolean isActive,final float pX, final float pY, 
    		final TextureRegion pActRegion, final TextureRegion pActSelRegion,final TextureRegion pUnactRegion,final TextureRegion pUnactSelRegion,final TiledTextureRegion pFontRegion){
        // The icon's own texture is the active-selected region, which is seen only when all three
        // children are hidden, as happens when an active item is selected.
        super(pX, pY, pActSelRegion);
		// This label hangs on the icon itself, so it stays drawn while spAct is hidden.
		itemNumber = new LevelIconSpriteString(pID,0,0,pFontRegion,this);
        mID = pID;
        totalID = pTotalID;

        spAct = new Sprite(0, 0, pActRegion);
        spUnact = new Sprite(0, 0, pUnactRegion);
        spUnactSel = new Sprite(0, 0, pUnactSelRegion);
        this.isActive = isActive;
        // This label is a child of spAct, so it disappears whenever spAct is hidden, whatever its
        // own visibility flag says.
        activeNumber = new LevelIconSpriteString(pID,0,0,pFontRegion,spAct);
        activeNumber.setVisible(this.isActive);
        // Children are drawn in attach order, so spUnact sits on top of spUnactSel, which sits on
        // top of spAct.
        this.attachChild(spAct);
        this.attachChild(spUnactSel);
        this.attachChild(spUnact);
        // This must come after the children are attached, since it sets their first visibility
        // from the passed flag.
        this.setState(this.isActive);
			
	}

    public int getID() {
    	return mID;
    }
    
    public int getTotalID() {
    	return totalID;
    }




    public void onSelected() {
    	// An active selected item hides every child, leaving the base texture and itemNumber. An
    	// inactive one shows only spUnactSel, with both numbers hidden.
    	if(this.isActive){
    		spAct.setVisible(false);
            spUnact.setVisible(false);
            spUnactSel.setVisible(false);
    	}
    	else {
    		spAct.setVisible(false);
            spUnact.setVisible(false);
            spUnactSel.setVisible(true);
    	}
    	itemNumber.setVisible(this.isActive);
    	activeNumber.setVisible(this.isActive);
      }


      public void onUnselected() {
    	  if(this.isActive){
      		spAct.setVisible(true);
              spUnact.setVisible(false);
              spUnactSel.setVisible(false);
	  	}
	  	else {
	  		spAct.setVisible(false);
	          spUnact.setVisible(true);
	          spUnactSel.setVisible(false);
	  	}
    	  itemNumber.setVisible(this.isActive);
    	  activeNumber.setVisible(this.isActive);
      }
      
      /**
       * This gives the same visibility as onUnselected, but it also stores the new flag that the
       * two selection methods later read.
       */
      public void setState(boolean state){
    	  this.isActive=state;
    	  if(this.isActive){
        		spAct.setVisible(true);
                spUnact.setVisible(false);
                spUnactSel.setVisible(false);
  	  	}
  	  	else {
  	  		spAct.setVisible(false);
  	          spUnact.setVisible(true);
  	          spUnactSel.setVisible(false);
  	  	}
    	  itemNumber.setVisible(this.isActive);
    	  activeNumber.setVisible(this.isActive);
      }
	}
