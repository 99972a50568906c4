/*
 * Array adapter over bus route network rows. It can only be built through its protected
 * constructor, which passes no context and resource 0, and it reports id 0 for every position.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

public class BusRouteNetworkAdapter extends ArrayAdapter {
    protected BusRouteNetworkAdapter() {
        super(null, 0);
    }

    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final Object getItem(int position) {
        throw null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Calling getClass() dereferences convertView, so a null recycled row throws
        // NullPointerException before any lookup happens.
        convertView.getClass();
        TextView networkNameView = (TextView) convertView.findViewById(R.id.networkName);
        throw null;
    }
}
