/*
 * Removes the interstitial's overlay layout from the activity's content frame and then clears the
 * shared overlay field.
 */
package pl.mivelor.interstitial;

import android.widget.FrameLayout;

final class OverlayViewRemover implements ViewRemovalCallback {

    private InterstitialEvents host;

    OverlayViewRemover(InterstitialEvents host) {
        this.host = host;
    }

    @Override
    public void remove() {
        ((FrameLayout) host.task.interstitial.activity.getWindow().getDecorView().findViewById(android.R.id.content)).removeView(host.task.interstitial.overlayLayout);
        // Cleared so later code sees no overlay attached.
        host.task.interstitial.overlayLayout = null;
    }

}
