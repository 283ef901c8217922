/*
 * Draws a line between two level objects' faces, attached to the candy scene, and registers itself
 * as an update handler so the line follows both faces every frame.
 */
package pl.dalmevia.candyshaker;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Line;

public class YoyoUpdater implements IUpdateHandler {

	CandyShaker game;
	Line line;
	LevelObject down, up;
	
	public YoyoUpdater(CandyShaker game, LevelObject down, LevelObject up) {
		this.game = game;
		this.down = down;
		this.up = up;
		
		// The down end sits 6 and 35 pixels from the down face's top-left corner, the up end at
		// the up face's centre; onUpdate recomputes the same points.
		line = new Line(down.getFace().getX() + 6, down.getFace().getY() + 35, 
				        up.getFace().getX() + up.getFace().getWidth() / 2, up.getFace().getY() + up.getFace().getHeight() / 2, 2.5f);
		game.candyScene.attachChild(line);
		game.candyScene.registerUpdateHandler(this);
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		
		line.setPosition(down.getFace().getX() + 6, down.getFace().getY() + 35, 
				         up.getFace().getX() + up.getFace().getWidth() / 2, up.getFace().getY() + up.getFace().getHeight() / 2);
		
		
	}

	@Override
	public void reset() {
		
		
		
	}

}
