/*
 * On a click, slides the activity's list view out through RequestSender. Once the view is removed,
 * AppsWallCloseCallback broadcasts the close and finishes the activity.
 */
package pl.mivelor.interstitial;

import android.view.View;

final class AdActivityClickListener implements View.OnClickListener {
  private DvAdActivity activity;
  AdActivityClickListener( DvAdActivity activity ) { this.activity = activity; }
  @Override
  public final void onClick( View target ) {
    // A null list view makes the click a no-op.
    if ( this.activity.listView != null ) {
      RequestSender.animateOut( this.activity.listView, this.activity.getWindowManager(), new AppsWallCloseCallback( this.activity ) );
	   }
    }
  }
