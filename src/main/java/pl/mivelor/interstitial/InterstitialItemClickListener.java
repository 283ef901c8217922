/*
 * Routes a tapped list row to the activity's app click handling. It passes the row id, which
 * ActionListAdapter takes from the AdItem, along with the activity's client id.
 */
package pl.mivelor.interstitial;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class InterstitialItemClickListener implements AdapterView.OnItemClickListener {
	private DvAdActivity activity;
	InterstitialItemClickListener(DvAdActivity activity) { this.activity = activity; }
	@Override
	public final void onItemClick( AdapterView<?> parentView, View childView, int position, long id ) {
		Log.d( this.activity.logTag, "Items " + position + " z: " + id );
		this.activity.handleAppClick( id, this.activity.clientId );
		}
	}
