/* Stand-in for AndEngine's RenderSurfaceView: a plain View that hands its touches to the engine; nothing is rendered. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(Engine pEngine) {
		mEngine = pEngine;
	}

	public boolean onTouchEvent(MotionEvent pEvent) {
		return mEngine != null ? mEngine.onTouch(this, pEvent) : super.onTouchEvent(pEvent);
	}
}
