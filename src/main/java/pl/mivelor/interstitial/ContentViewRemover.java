/*
 * Detaches the interstitial's current overlay layout from the activity's content frame, reached
 * through the host's task. It then clears the shared overlay reference.
 */
package pl.mivelor.interstitial;

import android.widget.FrameLayout;

/**
 * Usuwa nakładkę z widoku treści aktywności i zeruje odwołania do niej.
 */
final class ContentViewRemover implements ViewRemovalCallback {

    private InterstitialEvents host;

    ContentViewRemover(InterstitialEvents host) {
        this.host = host;
    }

    @Override
    public void remove() {
        ((FrameLayout) host.task.interstitial.activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .removeView(host.task.interstitial.overlayLayout);
        // Cleared after removal so later code sees no overlay attached.
        host.task.interstitial.overlayLayout = null;
    }

}
