/*
 * Shows each CommuteStationDto's ekiNm in a row inflated from a layout resource chosen by the
 * caller. A recycled row is reused as it is, and the name TextView is looked up again on every
 * call because no holder is kept.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto;

public class CommuteStationAdapter extends ArrayAdapter<CommuteStationDto> {
    public final LayoutInflater inflater;
    public final int layoutResId;

    public CommuteStationAdapter(FragmentActivity activity, int listitemLayout, ArrayList<CommuteStationDto> listItems) {
        super(activity, 0, listItems);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.layoutResId = listitemLayout;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout must contain the station name TextView id used below. Inflating with a
            // null root means the layout's own root layout parameters are not applied.
            convertView = this.inflater.inflate(this.layoutResId, (ViewGroup) null);
        }
        CommuteStationDto item = getItem(position);
        TextView textView = (TextView) convertView.findViewById(R.id.fragment_commute_station_listitem_name_textview);
        textView.setText(item.ekiNm);
        return convertView;
    }
}
