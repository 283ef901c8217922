/*
 * Draws a full-screen interstitial in one custom view: a translucent black overlay, then an
 * optional frame bitmap and the ad image, both centered. A close icon straddles the top-right
 * corner of the frame, or of the image when there is no frame. onSizeChanged computes positions
 * and hit rectangles that onDraw and onTouchEvent read. A touch-down on the close icon reports a
 * close, and one on the image reports a click and starts the intent built from the ad's actions.
 */
package pl.mivelor.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public final class InterstitialView extends View {

	private Context context;
	private Bitmap image, frame, closeIcon;
	private Paint imagePaint, overlayPaint;
	private InterstitialActionListener listener;
	private float leftX, leftY, centerX, centerY, closeX, closeY;
	/**
	 * -1 only until the constructor copies the ad's id.
	 */
	private long interstitialId = -1;
	private RectF closeRect, contentRect;
	private DvInterstitial interstitial;
	
	
	public InterstitialView(Context context, DvInterstitial interstitial, InterstitialActionListener listener) {
		super(context);
		this.context = context;
		imagePaint = new Paint();
		overlayPaint = new Paint();
		// Alpha 180 of 255, roughly 70 percent opaque black, dims the activity behind.
		overlayPaint.setColor(Color.argb(180, 0, 0, 0));
		frame = interstitial.frameImage;
		image = interstitial.interstitialImage;
		closeIcon = interstitial.closeIcon;
		this.listener = listener;
		interstitialId = interstitial.getInterstitialId();
		this.interstitial = interstitial;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Overlay first, then frame, image and close icon, so each later bitmap draws on top of
		// the earlier ones.
		canvas.drawRect(0, 0, viewWidth, viewHeight, overlayPaint);
		if (frame != null)
			canvas.drawBitmap(frame, leftX, leftY, imagePaint);
		if (image != null)
			canvas.drawBitmap(image, centerX, centerY, imagePaint);
		if (closeIcon != null)
			canvas.drawBitmap(closeIcon, closeX, closeY, imagePaint);
		super.onDraw(canvas);
	}

	private float viewWidth, viewHeight;
	
	 @Override
	    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		 	DisplayMetrics outMetrics = new DisplayMetrics();
	         ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	         viewWidth = outMetrics.widthPixels;
	         viewHeight = outMetrics.heightPixels;
	         
		 	viewWidth = w;
		 	viewHeight = h;
		 	
		 	if (frame != null) {
		 		// Centers the frame: a 1080-px-wide view and a 600-px frame give leftX 540 - 300 =
		 		// 240. getWidth()/2 is integer division, so an odd width drops half a pixel.
		 		leftX = viewWidth/2 - frame.getWidth()/2;
		 		leftY = viewHeight/2 -  frame.getHeight()/2;
		 	}
		 	if (image != null) {
		 		centerX = viewWidth/2 - image.getWidth()/2;
		 		centerY = viewHeight/2 - image.getHeight()/2;
		 		// Only the image area is clickable content; the frame around it is not.
		 		contentRect=new RectF(centerX, centerY, centerX+image.getWidth(), centerY+image.getHeight());
		 	}
		 	// No close rectangle is built unless both the close icon and the image exist, so close
		 	// cannot be tapped otherwise.
		 	if (closeIcon == null || image == null) {
		 		
		 	} else {
		 		if (frame != null) {
		 			// Centers the icon on the frame's top-right corner: a frame at (240, 300), 600
		 			// px wide, with a 60-px icon gives closeX 240 + 600 - 30 = 810 and closeY 300
		 			// - 30 = 270.
		 			closeX = leftX + frame.getWidth() - closeIcon.getWidth()/2;
		 			closeY = leftY - closeIcon.getHeight()/2;
		 			closeRect=new RectF(closeX, closeY, closeX+closeIcon.getWidth(), closeY+closeIcon.getHeight());
		 		} else if (frame == null) {
		 			closeX = centerX + image.getWidth() - closeIcon.getWidth()/2;
		 			closeY = centerY - closeIcon.getHeight()/2;
		 			closeRect=new RectF(closeX, closeY, closeX+closeIcon.getWidth(), closeY+closeIcon.getHeight());
		 		}
		 	}
	    }
	 
	 @Override
    public boolean onTouchEvent(MotionEvent event) {
		 // The close rectangle is tested first, so a touch-down where it overlaps the image counts
		 // as a close, not a click.
		 if (closeRect != null && closeRect.contains(event.getX(), event.getY())) {
			
			 // Only ACTION_DOWN is consumed; moves and ups inside the rectangles fall through to
			 // the default handling.
			 switch(event.getAction()) {
			 	case MotionEvent.ACTION_DOWN:
			 		listener.closeInterstitial(interstitialId);
	                return true;
			 }
		 }
		 if (contentRect != null && contentRect.contains(event.getX(), event.getY())) {
			 switch(event.getAction()) {
			 	case MotionEvent.ACTION_DOWN:
			 		listener.clickInterstitial(interstitialId);
			 		if (interstitial != null && interstitial.actions != null) {
			 			Intent intent = interstitial.actions.createIntent();
			 			if (intent != null) {
			 				context.startActivity(intent);
			 				return true;
			 			}
			 		}
			 		// Returns true even when no intent was built, so the click is consumed either
			 		// way.
			 		return true;
			 }
		 }
		 return super.onTouchEvent(event);
		 
    }
	
}
