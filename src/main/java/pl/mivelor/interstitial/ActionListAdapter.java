/*
 * Supplies the rows of an ad item list, building a new ItemLayout for each requested position and
 * striping rows with the owning activity's colours. Row ids come from each AdItem's id field, and
 * the adapter declares them stable.
 */
package pl.mivelor.interstitial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

final class ActionListAdapter extends BaseAdapter {

    private List<AdItem> items;
    private Context context;
    private DvAdActivity parent;

    public ActionListAdapter( DvAdActivity parent, Context context, List items ) {
        this.parent = parent;
        this.context = context;
        this.items = items;
    }

    @Override
    public final View getView( int position, View convertView, ViewGroup parentView ) {
        AdItem item = items.get( position );

        // A new layout is built on every call, and convertView is not reused, so each bind creates
        // a fresh row view.
        ItemLayout itemLayout = new ItemLayout( this.context, item.icon, item.label, item.title, item.description );

        // Alternate row colours
        if ( position % 2 == 0 ) {
	        // Even positions (0, 2, 4) take the accent colour and odd positions take the
	        // background colour.
	        itemLayout.root.setBackgroundColor( this.parent.accentColor );
        } else {
						itemLayout.root.setBackgroundColor( this.parent.backgroundColor );
						}

        return itemLayout.root;
    }

    @Override
    public final long getItemId( int position ) { return ( items.get( position ) ).id; }

    /**
     * Declaring stable ids relies on each AdItem id being unique and unchanged while the list is
     * shown.
     */
    @Override
    public final boolean hasStableIds() { return true; }

    @Override
    public final int getCount() { return items.size(); }

    @Override
    public final Object getItem( int position ) {
        return items.get( position );
    }

}
