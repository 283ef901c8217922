/*
 * Runnable that puts an interstitial overlay on the activity's content frame, if there is no
 * delegate or the delegate agrees. It first removes any earlier overlay. Then, when canDisplay is
 * set, it builds a translucent layout holding an InterstitialView, installs an InterstitialEvents
 * listener, reports the show and animates the overlay in. It changes views, so it has to run on
 * the UI thread.
 */
package pl.mivelor.interstitial;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

final class ShowInterstitialTask implements Runnable {
	
	private final DvInterstitial interstitialData;
	 MivelorInterstitial interstitial;
	
	ShowInterstitialTask(MivelorInterstitial interstitial,DvInterstitial data){
		this.interstitial=interstitial;
		this.interstitialData=data;
	}

	@Override
	public final void run() {
		    // No delegate counts as permission to display.
		    if (this.interstitial.getDelegate() == null || this.interstitial.getDelegate().shouldDisplayInterstitial()) {
		    
		        ViewGroup view = (ViewGroup)interstitial.activity.getWindow().getDecorView();
		        final FrameLayout contentActivity = (FrameLayout)view.findViewById(android.R.id.content);
		    
		        // At most one overlay is kept: the old one is detached even when canDisplay is
		        // false, which leaves none.
		        if (interstitial.overlayLayout != null) {
		            contentActivity.removeView(interstitial.overlayLayout);
		            interstitial.overlayLayout = null;
		        }
		    
		        if (interstitial.canDisplay) {
		            interstitial.overlayLayout = new RelativeLayout(interstitial.activity);
		            interstitial.overlayLayout.setBackgroundColor(Color.argb(100,255,0,0));
		        
		            interstitial.actionListener = new InterstitialEvents(this);
		            // The show event fires before the view is built and attached, so the stats
		            // post and delegate call come before the animation starts.
		            interstitial.actionListener.showInterstitial(interstitialData.getInterstitialId());
		        
		            InterstitialView interstitialView = new InterstitialView(interstitial.activity, interstitialData, interstitial.actionListener);

		            interstitial.overlayLayout.addView(interstitialView);
		        
		            interstitial.overlayLayout.setClickable(true);
		        
		            RequestSender.animateIn(interstitial.overlayLayout,interstitial.activity.getWindowManager());
		        
		            contentActivity.addView(interstitial.overlayLayout);
		        }
		    
		        // The first interstitial shown stays current; later runs do not replace it.
		        if (interstitial.currentInterstitial == null) {
		        	interstitial.currentInterstitial = interstitialData;
		        }
		    }

	}

}
