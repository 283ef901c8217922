/* Stand-in for AndEngine's Font: measures text with an Android Paint of the typeface and size; no glyph texture. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {
	private Paint mPaint = new Paint();
	private int mLineHeight;

	public Font(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
		Paint.FontMetrics metrics = mPaint.getFontMetrics();
		mLineHeight = (int) Math.ceil(Math.abs(metrics.ascent) + Math.abs(metrics.descent));
	}

	public int getLineHeight() { return mLineHeight; }
	public int getStringWidth(String pText) { return (int) Math.ceil(mPaint.measureText(pText)); }
}
