/*
 * Shows a world's levels as a horizontally paged grid of icons, three rows by five columns per
 * page, and opens the chosen level. The constructor reads the world's levels, counts pages, lays
 * out each icon once at its initial position, then jumps to the page holding the level to play.
 * Touches feed scroll, click and hold detectors. Drags change the shared offset mCurrentX, which
 * moveAll applies to every icon, and on release ScrollUpdateHandler glides that offset to a page
 * boundary. A click or finished hold on an active icon stores its total ID in
 * main.app.LEVEL_TO_LOAD and then opens it through gotoLevel.
 */
package pl.dalmevia.candyshaker;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.HoldDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LevelCooseScrollScene extends MenuScene implements 
												ScrollDetector.IScrollDetectorListener,
												Scene.IOnSceneTouchListener,
												ClickDetector.IClickDetectorListener,
												HoldDetector.IHoldDetectorListener{
	
	/**
	 * ID of the icon last hit by a click or hold, or -1 when none; it is set back to -1 once a
	 * level opens.
	 */
	protected int mItemChoosed = -1;
	private int mRowObjCount = 1;
	private int mColObjCount = 1;
	private int mScrollScreen = 1;
	private int mCurrenScreen = 1;
	
	/**
	 * Overscroll allowed past the first and last page before onScroll clamps the offset.
	 */
	private final float BOUND_OFFSET = 50;
	private float mItemSize = 40;

	/**
	 * Offset added to every icon's initial X: 0 shows the first page and -mCameraWidth*(p-1) shows
	 * page p.
	 */
	private float mCurrentX = 0f;
	/**
	 * X where the current touch went down; the release compares against it to tell a right drag
	 * from a left one.
	 */
	private float mScrollStartX = -1f;
	/**
	 * How far past a page boundary a drag must end for the release to flip to the neighbouring
	 * page instead of snapping back.
	 */
	private final float NEXT_PAGE_MIN_OFFSET = 100f; 
	private float mMinX = 0f;
	private float mMaxX = 0f;
	private float mPaddingLeft = 75f;
	private float mPaddingRight = 160f;
	private float mPaddingTop = 30f;
	private float mPaddingBottom = 70f;
	private float mMarginHorizon = 70f;
	private float mMarginVertical = 70f;
	private float mCameraWidth = 1000f;
	private float mCameraHeight = 600f;

	
	
	
	
	private SurfaceScrollDetector mScrollDetector;
	private ClickDetector mClickDetector;
	private HoldDetector holdDetector;
	
	int screenID = 1;
	int numScreens = 1;
	int itemsRow = 3;
	int itemsColumn = 5;
	int worldID = 1;
	/**
	 * Field initialisers run in order, and itemsRow and itemsColumn are declared above, so this is
	 * 15; page counting and the to-play page both divide by it.
	 */
	int numElementsPerPage = itemsRow*itemsColumn;
	boolean isScroll = false;
	CandyShakerMain main;
	
	private ScrollUpdateHandler mScrollUpdateHandler ;
	int numLevels;
	List<LevelDescriptor> levelList;
	ArrayList<LevelIconMenuItem> itemList;
	Sprite[] dots;
	Sprite back1,back2;
	
	public LevelCooseScrollScene(CandyShakerMain main, int wordID) {
		super(main.mCamera);
		this.main = main;
		worldID= wordID;
		this.mCameraWidth = main.CAMERA_WIDTH;
		this.mCameraHeight = main.CAMERA_HEIGHT;
		this.mScrollUpdateHandler = new ScrollUpdateHandler();
		this.mCamera = main.mCamera;
		
		// The loop below makes numScreens the ceiling of numLevels/15, at least 1. For 16 levels,
		// i reaches 15, numScreens becomes 2 and tmpNumLevels drops to 1, so the loop ends; 30
		// levels also stop at 2.
		numLevels = main.app.databaseLevels.getNumLevelsByWorld(worldID);
		int tmpNumLevels = numLevels;
		for(int i=0;i<tmpNumLevels;i++)
		{
			if (i>=numElementsPerPage)
			{
				numScreens++;
				tmpNumLevels-=numElementsPerPage;
				i-=numElementsPerPage;
			}
		}
		main.app.databaseLevels.getLevelToPlayInWorldId();
		screenID = 0;
		// Sets the page count and scroll bounds before createScene lays out one grid per page; two
		// pages on a 1000-wide camera let the offset range from -1050 to 50.
		this.setGridCount(numScreens, itemsRow, itemsColumn, numLevels);
		// Both lists must exist before createScene, since addItem looks levels up in levelList and
		// appends icons to itemList.
		levelList = this.main.app.databaseLevels.getLevelsByWorld(worldID);
		itemList = new ArrayList<LevelIconMenuItem>();
		
		
		for(int i=0;i<levelList.size();i++)
		{
			// screenID is the page of the level to play, from 1. With none it stays 0, which
			// setCurrentScreen ignores, so the grid then stays at its initial offset.
			if (levelList.get(i).getStatus() == LevelDescriptor.ToPlay)
			{
				screenID = i/numElementsPerPage+1;
				break;
			}
		}
		
		// A single page always opens as page 1, even when no level is marked to play.
		if (numScreens == 1)
			screenID = 1;
		createScene();
		dots = new Sprite[mScrollScreen];
		
		Sprite leftSp = new Sprite(-200, 181,main.mainBackLeft);
		leftSp.setRotation(90.0f);
		this.attachChild(leftSp);
		
		
		
		Sprite rightSp = new Sprite(615, 182, main.mainBackLeft);
		rightSp.setRotation(-90f);
		this.attachChild(rightSp);
		
		Sprite levelC = new Sprite(500, 0, main.selectLevel);
		this.attachChild(levelC);
		
		
		TextureRegion worldTexture;
		if (worldID == 1)
			worldTexture = main.w1d;
		else if (worldID == 2)
			worldTexture = main.w2d;
		else 
			worldTexture = main.w3d;
		Sprite levelVB = new Sprite(160, 0,worldTexture);
		this.attachChild(levelVB);
		
		// back1 holds the pressed image and back2, attached after it and so drawn on top, the
		// normal one at the same spot 20 units above the bottom edge; hiding back2 shows the
		// pressed state.
		back1= new Sprite(10, main.CAMERA_HEIGHT-(main.buttonBack.getHeight()+20), main.buttonBackSel);
		this.attachChild(back1);
		
		back2 =new Sprite(10, main.CAMERA_HEIGHT-(main.buttonBack.getHeight()+20), main.buttonBack);
		this.attachChild(back2);
		
		
		if (numScreens > 1)
		{
		
			for(int i=0;i<dots.length;i++)
			{
				// Dots are centred along the bottom, pin width plus 10 apart: with a 20-wide pin,
				// three pages and a 1000-wide camera, the row starts at 500-45=455 and the dots
				// sit at 465, 495 and 525.
				dots[i] = new Sprite(main.CAMERA_WIDTH/2-(dots.length*(main.levelPinOutside.getWidth()+10))/2 + 
						(main.levelPinOutside.getWidth()+10)*i+main.levelPinOutside.getWidth()/2, 
						main.CAMERA_HEIGHT-(main.levelPinOutside.getHeight()+20), main.levelPinOutside);
				this.attachChild(dots[i]);
			}
			// The filled pin marks the current page, and setDot moves it over one outline dot. It
			// exists only with more than one page, and each setDot call checks the same condition.
			dotsDeco = new Sprite(0,0, main.levelPinInside);
			this.attachChild(dotsDeco);
		}
		// Runs after all icons exist, because setCurrentScreen reads icon positions from itemList.
		setCurrentScreen(screenID);
		
	}
	
	public void setPadding(float pLeft, float pRight, float pTop, float pBottom) {
		this.mPaddingLeft = pLeft;
		this.mPaddingRight = pRight;
		this.mPaddingTop = pTop;
		this.mPaddingBottom = pBottom;
	}
	
	/**
	 * mMinX lets the offset reach the last page's start, -mCameraWidth*(pScreenCount-1), with
	 * BOUND_OFFSET of overscroll at either end.
	 */
	public void setGridCount(int pScreenCount, int pRow, int pCol, float pItemSz) {
		this.mScrollScreen = pScreenCount;
		this.mMinX = this.mCameraWidth * (1 - pScreenCount) - BOUND_OFFSET;
		this.mMaxX = BOUND_OFFSET;
		this.mRowObjCount = pRow;
		this.mColObjCount = pCol;
		this.mItemSize = pItemSz;
	}
	
	/**
	 * A touch released within 250 ms is a click. The hold detector is registered as an update
	 * handler so it can measure time, and a finger moving more than 20 units cancels a hold.
	 */
	public void createScene() {
     
     this.mScrollDetector = new SurfaceScrollDetector(this);
     this.mClickDetector = new ClickDetector(this);
     
     this.mClickDetector.setTriggerClickMaximumMilliseconds(250);
     holdDetector= new HoldDetector(this);
     // Just past the click's maximum, so that one touch is either a click or a hold.
     holdDetector.setTriggerHoldMinimumMilliseconds(251);
    
     holdDetector.setEnabled(true);
     this.registerUpdateHandler(holdDetector);
     this.holdDetector.setTriggerHoldMaximumDistance(20);
     this.setOnSceneTouchListener(this);
     this.setTouchAreaBindingEnabled(true);
     this.setOnSceneTouchListenerBindingEnabled(true);
     
     this.setBackgroundEnabled(true);
     if(worldID==1)
     	this.setBackground(new SpriteBackground(new Sprite(0, 0,main.mainBack)));
     else if(worldID==2)
     	this.setBackground(new SpriteBackground(new Sprite(-110, 0,main.b2)));
     else
     	this.setBackground(new SpriteBackground(new Sprite(0, 0,main.b3)));
     
     
     // Each span is the usable width or height divided by the column or row count: with a 1000 by
     // 600 camera and the default paddings and margins, 625/5=125 wide and 360/3=120 tall.
     float spanCol = (mCameraWidth - mPaddingLeft - mPaddingRight - mMarginHorizon * 2) / mColObjCount;
     float spanRow = (mCameraHeight - mPaddingTop - mPaddingBottom - mMarginVertical * 2) / mRowObjCount;
     
     float startX, startY;
     int level = 0;
     // Icons take one running index, row by row, across all pages, and each page is shifted right
     // by a full camera width.
     for (int scr = 0; scr < mScrollScreen; scr++) {
          startX = mCameraWidth * scr + mPaddingLeft + mMarginHorizon + (spanCol - mItemSize) / 2;
          startY = mPaddingTop + mMarginVertical + (spanRow - mItemSize) / 2;
          for (int row = 0; row < mRowObjCount; row++) { 
               for (int col = 0; col < mColObjCount; col++) {
                  this.addItem(level++, startX + spanCol * col, startY + spanRow * row);
               }
          }
     }
	}
     
    /**
     * Creates the icon for the level whose in-world ID is i+1, or nothing when no such level
     * exists, so cells past the last level stay empty. Blocked levels get inactive icons, and the
     * level to play pulses between 0.9 and 1.1 scale, half a second each way, without end.
     */
    public void addItem(int i, float x, float y) {
       boolean isact;
    	LevelDescriptor lvl = getLevelDescriptorNumInWorld(i+1);
    	 if (lvl != null)
    	 {
    		 if (lvl.getStatus()==LevelDescriptor.Blocked)
    			 {
    			 isact = false;
    			 }
    		 else 
    			 isact = true;
    	     if (i>numLevels) return;
    	     // The first level's icon uses the active image for its selected look too; later icons
    	     // use the separate selected image.
    	     if (i == 0)
    	     {
    	    	 
    	    	 LevelIconMenuItem levelItem = new LevelIconMenuItem(
       	                lvl.getInWorldID(), lvl.getTotalID(), isact ,x, y, main.buttonLevelAct, 
       	                main.buttonLevelAct, main.buttonLevelUnact, main.buttonLevelUnactSel, main.digitals);
       	    	 
       	    itemList.add(levelItem);
       	    if (lvl.getStatus()==LevelDescriptor.ToPlay)
       	    	 {
       	    	
		       	levelItem.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,.9f,1.1f),
		   	                     new ScaleModifier(.5f, 1.1f, .9f))
		   	         ,-1 ));
       	    	 }
     	    			 this.attachChild(levelItem);
    	    }
    	     else
    	     {
    	    	 LevelIconMenuItem levelItem = new LevelIconMenuItem(
    	                lvl.getInWorldID(), lvl.getTotalID(),isact, x, y, main.buttonLevelAct, 
    	                main.buttonLevelAtcSel, main.buttonLevelUnact, main.buttonLevelUnactSel, main.digitals);
    	    	 
    	    	 itemList.add(levelItem);
    	    	 if (lvl.getStatus()==LevelDescriptor.ToPlay)
	      	    	 {
	      	    	
			       	levelItem.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,.9f,1.1f),
			   	                     new ScaleModifier(.5f, 1.1f, .9f))
			   	         ,-1 ));
	      	    	 }
    	    	 this.attachChild(levelItem);
    	     }
    	        
		}

    }
    
    /**
     * Linear search returning the first level with that in-world ID, or null when none matches.
     */
    public LevelDescriptor getLevelDescriptorNumInWorld(int id_In_Wordl)
     {
     	for (int i=0;i<levelList.size();i++)
     	{
     		LevelDescriptor lvl = levelList.get(i);
     		if ( lvl.getInWorldID() == id_In_Wordl ) return lvl;
     	}
     	return null;
     }
   
	/**
	 * A click counts only if no scroll happened in this touch event. onItCliced stores
	 * LEVEL_TO_LOAD before gotoLevel reads it, even for inactive icons, and the icon with ID n is
	 * read at itemList position n-1.
	 */
	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent) {
	if (!isScroll)
	    {
			mItemChoosed = onItCliced(pTouchEvent.getX(), pTouchEvent.getY());
			onBaclCliced(pTouchEvent.getX(), pTouchEvent.getY());
			
		
	        if (mItemChoosed >= 0) {
	        	
	        	if (itemList.get(mItemChoosed-1).isActive)
	        	{
	        		main.playSound(0);
	        		gotoLevel();
	        		mItemChoosed = -1;
	        	}
	        }
	    }

	}

	/**
	 * Level 1 first shows the help scene as a child of this one and puts it at the front of
	 * main.app.scenes; any other level starts the CandyShaker activity and finishes the current
	 * one. Always returns true.
	 */
	public boolean gotoLevel() {
			
			if (main.app.LEVEL_TO_LOAD == 1)
			{
				HelpScene help = new HelpScene(main,true);
				main.app.scenes.add(0, help);
				setChildScene(help, false, true, true);
			}
			else 
			{
			
			Intent i = new Intent(main,CandyShaker.class);
			main.startActivity(i);
			main.finish();
			}
			return true;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The detectors must run before the flag reset at the end. onScroll sets isScroll inside
		// mScrollDetector's call, so that one runs first.
		mScrollDetector.onTouchEvent(pSceneTouchEvent);
		mClickDetector.onTouchEvent(pSceneTouchEvent);
		holdDetector.onTouchEvent(pSceneTouchEvent);
		
		// With several pages, a touch down stops any running glide by unregistering the handler
		// and records the drag origin.
		if (pSceneTouchEvent.isActionDown()) {
		        if (numScreens > 1) {
		            mScrollStartX = pSceneTouchEvent.getX();
		            this.mScrollUpdateHandler.reset();
		            this.unregisterUpdateHandler(this.mScrollUpdateHandler);
		        }
			    onItSelected(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			    this.onBackSelected(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			   
		} else if (pSceneTouchEvent.isActionUp()) {
			
		    float toX;
		    // How far the view has moved past the start of its current page: at mCurrentX=-1250 on
		    // a 1000-wide camera it is 250.
		    float offsetX = -mCurrentX % mCameraWidth;
		    // A drag to the right is measured from the page boundary on its right.
		    if (pSceneTouchEvent.getX() > mScrollStartX && offsetX > 0)
		    	offsetX = mCameraWidth - offsetX;
		    onItSelected(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		    onBackSelected(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		    
		  
		    
		    // With width 1000, a left drag ending at -1250 gives toX=floor(-1.25)*1000=-2000 and a
		    // later page; a right drag ending at -850 gives offsetX 150 and
		    // toX=ceil(-0.85)*1000=0, an earlier page.
		    if (offsetX >= NEXT_PAGE_MIN_OFFSET) {
		        if (pSceneTouchEvent.getX() > mScrollStartX) {
		            toX = (float) Math.ceil((mCurrentX / mCameraWidth)) * mCameraWidth;
		            mCurrenScreen--;
		        } else {
		            toX = (float) Math.floor((mCurrentX / mCameraWidth)) * mCameraWidth;
		            mCurrenScreen++;
		        }
		        if (numScreens > 1)
		        	setDot(mCurrenScreen);
		        
		    } else {
		        // A short drag snaps back: a left drag ending at -1050 gives offsetX 50, and ceil
		        // returns it to -1000.
		        if (pSceneTouchEvent.getX() > mScrollStartX) {
		            toX = (float) Math.floor((mCurrentX / mCameraWidth)) * mCameraWidth;
		        } else {
		            toX = (float) Math.ceil((mCurrentX / mCameraWidth)) * mCameraWidth;
		        }
		    }
		    if (numScreens > 1) {
				    this.mScrollUpdateHandler.initMove(toX);
				    this.registerUpdateHandler(this.mScrollUpdateHandler);
				    mScrollStartX = 0;
		    }
		    onItUnselected(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		    this.onBackUnselected(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		  
		} else if (pSceneTouchEvent.isActionMove()) {
		      onItSelected(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		      this.onBackSelected(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		      
		}
		
		// isScroll lasts only for the rest of this event. mClickDetector and holdDetector, fed
		// after the scroll detector, can see it true.
		if(isScroll)
			isScroll = !isScroll;
		  return true;
	}
	
	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		if (numScreens > 1) {
			isScroll = true;
		    // The delta is added first, then the position is pinned to mMinX/mMaxX.
		    mCurrentX += pDistanceX;
		    if (mCurrentX < mMinX) {
		        mCurrentX = mMinX;
		    } else if (mCurrentX > mMaxX) {
		        mCurrentX = mMaxX;
		    }
		    // Icons no longer under the finger lose their highlight, and the back button loses its
		    // pressed look unless the finger is still on it.
		    onItMoveUnselected(pTouchEvent.getX(), pTouchEvent.getY());
		    onBackMoveUnselected(pTouchEvent.getX(), pTouchEvent.getY());
		    moveAll(mCurrentX);
		}

	}
	
	 /**
	  * Pages count from 1; other values, such as the 0 left when no level is to play, are ignored.
	  * Called before any move, so the first icon still sits at its initial X; with a full first
	  * page, page 2 reads index 15, one camera width right of it, giving -mCameraWidth.
	  */
	 public void setCurrentScreen(int screen) {
	        if (screen > 0 && screen <= mScrollScreen) {
	            mCurrenScreen = screen;
	            float firstX = itemList.get(0).getX();
	            final int elementIndex = mRowObjCount*mColObjCount*(screen-1);
	            mCurrentX = firstX - itemList.get(elementIndex).getX();
	            moveAll(firstX - itemList.get(elementIndex).getX());
	            if (numScreens > 1)
	            	setDot(mCurrenScreen);
	        }
	    }
	    
	    /**
	     * Positions are absolute: each icon goes to its initial X plus x, so repeating a call with
	     * the same x changes nothing.
	     */
	    public void moveAll(float x) {
	        for (int i = 0; i < itemList.size(); i++) {
	            itemList.get(i).setPosition(itemList.get(i).getInitialX() + x, itemList.get(i).getInitialY());
	        }
	    }
	    
	    /**
	     * Returns the ID of the first icon under the point, highlighting it and storing its total
	     * ID in main.app.LEVEL_TO_LOAD, or -1 when none is hit.
	     */
	    public int onItCliced(float x, float y) {
	        for (int i = 0; i < itemList.size(); i++) {
	            if (itemList.get(i).contains(x, y)) {
	                itemList.get(i).onSelected();
	                main.app.LEVEL_TO_LOAD = itemList.get(i).getTotalID();
	                return itemList.get(i).getID();
	            }
	        }
	        return -1;
	    }
	    
	    public void onItSelected(float x, float y) {
	        for (int i = 0; i < itemList.size(); i++) {
	            if (itemList.get(i).contains(x, y)) {
	                itemList.get(i).onSelected();
	            } else {
	                itemList.get(i).onUnselected();
	            }
	        }
	    }
	    public void onItUnselected(float x, float y) {
	        for (int i = 0; i < itemList.size(); i++) {
	    		itemList.get(i).onUnselected();
	    	}
	    }
	    
	    /**
	     * Only clears highlights, never sets one, so a pressed icon keeps its look until the
	     * finger leaves it.
	     */
	    public void onItMoveUnselected(float x, float y) {
	        for (int i = 0; i < itemList.size(); i++) {
	        	if (!itemList.get(i).contains(x, y))
		    		itemList.get(i).onUnselected();
	    	}
	    }
	    
	    /**
	     * The check uses back1's bounds, which back2 shares.
	     */
	    public void onBaclCliced(float x, float y)
	    {
	    	if (back1.contains(x, y))
	    	{
	    		this.closeMenuScene();
	    	}
	    }
	    
	    /**
	     * Besides closing, removes the front entry of main.app.scenes and plays sound 1.
	     */
	    @Override
	    public void closeMenuScene() {
	            super.closeMenuScene();
	            main.app.scenes.remove(0);
	            main.playSound(1);
	    }
	    
	    public void onBackSelected(float x, float y)
	    {
	    	if (back1.contains(x, y))
	    	{
	    		back2.setVisible(false);
	    	}
	    	else back2.setVisible(true);
	    }
	    
	    public void onBackUnselected(float x, float y)
	    {
	    	back2.setVisible(true);
	    }
	    
	    public void onBackMoveUnselected(float x, float y)
	    {
	    	if (!back1.contains(x, y))
	    	{
	    		back2.setVisible(true);
	    	}
	    }
	    
	    Sprite dotsDeco;
	    /**
	     * Takes a page number from 1; values outside 1..mScrollScreen are ignored.
	     */
	    private void setDot(int i)
	    {
	    	if (i>0 && i<=mScrollScreen)
	    		dotsDeco.setPosition(dots[i-1].getX(), dots[i-1].getY());
	    }
	    
	    /**
	     * Glides mCurrentX toward a target by a fixed 25 units per frame, whatever the frame time,
	     * clamping the last step so it lands exactly on the target. It stays registered after
	     * arriving, reapplying the same offset, until the next touch down unregisters it.
	     */
	    private class ScrollUpdateHandler implements IUpdateHandler {
	        private final float SCROLL_STEP = 25f;
		
		private float mToX = 0f;
		private float mStep = 0f;
	        
	        
	        /**
	         * The step's sign comes from the side the target lies on; when equal, the positive
	         * step is clamped at once.
	         */
	        public void initMove(float pToX) {
	            mToX = pToX;
	            if (mCurrentX > mToX) {
	                mStep = -SCROLL_STEP; 
	            } else {
	                mStep = SCROLL_STEP;
	            }
	        }
	        
		public void onUpdate(float pSecondsElapsed) {
		    if (mStep < 0) {
		        mCurrentX = ((mCurrentX + mStep) < mToX) ? mToX : mCurrentX + mStep;
		    } else {
			mCurrentX = ((mCurrentX + mStep) > mToX) ? mToX : mCurrentX + mStep;
		    }
		    moveAll(mCurrentX);
		}
		
		public void reset() {
		    mToX = 0;
		}
	    }

		@Override
		public void onHold(HoldDetector pHoldDetector,
				long pHoldTimeMilliseconds, float pHoldX, float pHoldY) {
			
			
		}

		/**
		 * A finished hold opens a level like a click, but without the click sound.
		 */
		@Override
		public void onHoldFinished(HoldDetector pHoldDetector,
				long pHoldTimeMilliseconds, float pHoldX, float pHoldY) {
			if (!isScroll)
		    {
				mItemChoosed = onItCliced(pHoldX, pHoldY);
				onBaclCliced(pHoldX, pHoldY);
				
		        if (mItemChoosed >= 0) {
		        	if (itemList.get(mItemChoosed-1).isActive)
		        	{
		        		gotoLevel();
		        		mItemChoosed = -1;
		        	}
		        }
		    }
		}

}
