/*
 * A drop-down popup that lists sort options and puts a check mark on the chosen one. The
 * constructor copies each map entry into a two-element array of key and label, in the map's
 * insertion order, and shows the rows through the inner adapter. Tapping a row passes that row's
 * key to the OnSortSelectedListener and closes the popup.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;

import calvizo.core.util.StringUtil;

public class RentSortPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    public final Context context;
    /**
     * Key of the currently applied sort, compared with each row's key to place the check mark.
     */
    public final String selectedValue;
    public final OnSortSelectedListener sortListener;

    public interface OnSortSelectedListener {
        public void onSortSelected(String sortId);
    }

    public RentSortPopupWindow(Context context, LinkedHashMap<String, String> sortOptions, String selectedValue, OnSortSelectedListener listener) {
        super(context);
        this.context = context;
        this.selectedValue = selectedValue;
        this.sortListener = listener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.ui_rent_rentsortpopupwindow, null);
        ListView listView = contentView.findViewById(R.id.ui_rent_rentsortpopupwindow_listview);

        // Each array holds the key at index 0 and the shown label at index 1; both getView and
        // onItemClick rely on that layout.
        ArrayList<String[]> items = new ArrayList<>();
        for (Map.Entry<String, String> entry : sortOptions.entrySet()) {
            items.add(new String[]{entry.getKey(), entry.getValue()});
        }
        listView.setAdapter(new RentSortPopupWindowAdapter(context, items));
        listView.setOnItemClickListener(this);

        setContentView(contentView);
        setBackgroundDrawable(ContextCompat.getDrawable(this.context, android.R.color.transparent));
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.ui_rent_rentsortpopupwindow_width));
        // -2 is WRAP_CONTENT, so the height follows the number of rows.
        setHeight(-2);
        // Focusable together with outside-touchable lets a tap outside the popup close it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter item is the key/label array, so index 0 is the sort key passed to the
        // listener.
        String[] item = (String[]) adapterView.getItemAtPosition(position);
        this.sortListener.onSortSelected(item[0]);
        dismiss();
    }

    public class RentSortPopupWindowAdapter extends ArrayAdapter<String[]> {
        public RentSortPopupWindowAdapter(Context context, ArrayList<String[]> arrayList) {
            // The resource id 0 is never used, because getView inflates its own row layout.
            super(context, 0, arrayList);
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A row is inflated once and its child views are cached in a ViewHolder tag; recycled
            // rows reuse that holder.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.ui_rent_rentsortpopupwindow_listitem, null);
                viewHolder.titleView = view.findViewById(R.id.ui_rent_rentsortpopupwindow_listitem_sort_textview);
                viewHolder.checkView = view.findViewById(R.id.ui_rent_rentsortpopupwindow_listitem_check_imageview);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String[] item = (String[]) getItem(i);
            viewHolder.titleView.setText(item[1]);
            // Reset to INVISIBLE on every call because a recycled row may still show the check
            // from the row it held before; INVISIBLE keeps the icon's space in the layout.
            viewHolder.checkView.setVisibility(4);
            // With no selection, "19" is shown as the checked default
            if (item[0].equals(selectedValue) ||
                    (StringUtil.c(selectedValue) && item[0].equals("19"))) {
                // VISIBLE.
                viewHolder.checkView.setVisibility(0);
            }
            return view;
        }

        public class ViewHolder {
            public ImageView checkView;
            public TextView titleView;
        }
    }
}
