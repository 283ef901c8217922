/*
 * One-method callback for code that detaches a view when it is called.
 */
package pl.mivelor.interstitial;

public interface ViewRemovalCallback {

    void remove();
}
