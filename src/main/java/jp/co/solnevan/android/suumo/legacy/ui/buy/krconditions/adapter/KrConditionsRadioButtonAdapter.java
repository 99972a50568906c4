/*
 * Adapts a list of label/value items to rows that each hold a text label and a radio button, and
 * checks the row whose value equals selectedValue. Rows are recycled through a holder kept in the
 * view tag. A row whose label or value is null is set to GONE rather than removed, so it still
 * counts in getCount and keeps its position.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;

/**
 * ラジオボタン 表示項目用 カスタムアダプター
 */
public class KrConditionsRadioButtonAdapter extends ArrayAdapter<KrConditionsRadioButtonAdapter.KrConditionsRadioButtonAdapterItemDto> {

    public static class KrConditionsRadioButtonAdapterItemDto {
        public String label;
        public String value;
        public KrConditionsRadioButtonAdapterItemDto() {}
    }

    public final LayoutInflater inflater;

    public final ArrayList items;
    /**
     * equals is called on this string for every bound row, so it must be non-null whenever getView
     * runs.
     */
    public String selectedValue;

    public static class RadioGridViewHolder {
        public TextView textView;
        public RadioButton radioButton;
    }

    /**
     * Items are cast to KrConditionsRadioButtonAdapterItemDto in getView, so the list must hold
     * only that type.
     */
    public KrConditionsRadioButtonAdapter(Context context, ArrayList items, String selectedValue_) {
        super(context, 0, items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.selectedValue = selectedValue_;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RadioGridViewHolder holder;

        View view = convertView;
        if (view == null) {
            // ビューの生成
            view = inflater.inflate(R.layout.ui_buy_krconditions_krconditionsradiobuttonadapter_listitem,  parent, false);

            // ViewHolderパターンで各ビューを取得する
            holder = new RadioGridViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.ui_buy_krconditions_krconditionsradiobuttonadapter_listitem_textview);
            holder.radioButton = (RadioButton) view.findViewById(R.id.ui_buy_krconditions_krconditionsradiobuttonadapter_listitem_radiobutton);

            // ビューにViewHolderをセット
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RadioGridViewHolder) view.getTag();
        }

        // ビューの表示内容を設定する。
        holder.textView.setText(((KrConditionsRadioButtonAdapterItemDto)items.get(position)).label);
        // A null item value simply gives false. With selectedValue "2" and item values "1", "2",
        // "3", only the middle row is checked; two items that share the selected value would both
        // be checked.
        holder.radioButton.setChecked(selectedValue.equals(((KrConditionsRadioButtonAdapterItemDto)items.get(position)).value));

        KrConditionsRadioButtonAdapterItemDto item = ((KrConditionsRadioButtonAdapterItemDto)items.get(position));
        // Visibility is set on every bind, including VISIBLE, so a recycled row that was hidden
        // for an earlier item becomes visible again for a complete one.
        int visibility = item.value == null || item.label == null ? View.GONE : View.VISIBLE;
        view.setVisibility(visibility);

        return view;
    }
}
