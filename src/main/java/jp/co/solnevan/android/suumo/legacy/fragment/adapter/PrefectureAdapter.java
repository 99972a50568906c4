/*
 * Lists prefectures from a caller-chosen layout and adds area headers. A header shows above the
 * first row and above each row whose areaCd differs from the previous row's, so the list must
 * already be grouped by area. The separator line shows only where no header is shown. A marker
 * icon can flag the one prefecture whose code matches selectedPrefectureCd.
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
import jp.co.solnevan.android.suumo.legacy.dto.app.PrefectureDto;

import calvizo.core.util.StringUtil;

public class PrefectureAdapter extends ArrayAdapter<PrefectureDto> {
    public final LayoutInflater inflater;
    /**
     * When false, no row shows the selection icon, whatever selectedPrefectureCd holds.
     */
    public boolean highlightSelected;
    public final int layoutResId;
    public final String selectedPrefectureCd;

    public static class ViewHolder {
        public TextView areaText;
        public TextView iconText;
        public TextView nameText;
        public View separatorView;
    }

    public PrefectureAdapter(FragmentActivity activity, int layout, ArrayList<PrefectureDto> listItems, String selectedPrefectureCd, boolean highlightSelected) {
        super(activity, 0, listItems);
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.layoutResId = layout;
        this.selectedPrefectureCd = selectedPrefectureCd;
        this.highlightSelected = highlightSelected;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // All four views are cached once per inflated row; the area TextView may be missing from
        // the layout, in which case its holder field is null.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutResId, (ViewGroup) null);
            ViewHolder holder = new ViewHolder();
            holder.areaText = (TextView) convertView.findViewById(R.id.fragment_prefecture_listitem_area_textview);
            holder.separatorView = convertView.findViewById(R.id.fragment_prefecture_listitem_separator_view);
            holder.nameText = (TextView) convertView.findViewById(R.id.fragment_prefecture_listitem_name_textview);
            holder.iconText = (TextView) convertView.findViewById(R.id.fragment_prefecture_listitem_icon_textview);
            convertView.setTag(holder);
        }
        ViewHolder holder2 = (ViewHolder) convertView.getTag();
        PrefectureDto item = getItem(position);
        holder2.nameText.setText(item.prefectureName);
        // Layouts without an area TextView skip headers entirely.
        if (holder2.areaText != null) {
            // Example: rows A(area 1), B(area 1), C(area 2) show headers on A and C only. Hidden
            // headers are also cleared so a recycled row loses its old text.
            if (position == 0 || !getItem(position - 1).areaCd.equals(getItem(position).areaCd)) {
                holder2.areaText.setText(getItem(position).areaNm);
                holder2.areaText.setVisibility(View.VISIBLE);
            } else {
                holder2.areaText.setText("");
                holder2.areaText.setVisibility(View.GONE);
            }
        }
        // 0 is View.VISIBLE: a row with a visible header hides its separator. Rows without a
        // header, or layouts with no area view, always show it.
        if (holder2.areaText != null && holder2.areaText.getVisibility() == 0) {
            holder2.separatorView.setVisibility(View.GONE);
        } else {
            holder2.separatorView.setVisibility(View.VISIBLE);
        }
        TextView iconText = holder2.iconText;
        PrefectureDto prefectureDto = getItem(position);
        // The icon shows only when highlighting is on, the selected code is not blank, and it
        // equals this row's prefectureCd; every other case hides it.
        if (this.highlightSelected) {
            String selected = this.selectedPrefectureCd;
            if (!StringUtil.isNotBlank(selected) || !selected.equals(prefectureDto.prefectureCd)) {
                iconText.setVisibility(View.GONE);
                return convertView;
            }
            iconText.setVisibility(View.VISIBLE);
        } else {
            iconText.setVisibility(View.GONE);
        }
        return convertView;
    }
}
