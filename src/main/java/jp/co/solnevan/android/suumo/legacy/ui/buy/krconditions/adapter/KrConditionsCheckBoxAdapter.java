/*
 * Adapts a raw list of label/value items to rows that each hold a text label and a check box. A
 * box is ticked when the item's value appears in checkedValues. getView reuses a recycled row when
 * one is offered, reading its cached holder from the view tag, and inflates a new row otherwise.
 * Nothing in this class changes checkedValues.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import jp.co.solnevan.android.suumo.R;

/**
 * チェックボックス 表示項目用 カスタムアダプター
 */
public class KrConditionsCheckBoxAdapter extends ArrayAdapter<KrConditionsCheckBoxAdapter.KrConditionsCheckBoxAdapterItemDto> {

    /**
     * label is the text a row shows; value is the key that is looked up in checkedValues.
     */
    public static class KrConditionsCheckBoxAdapterItemDto {
        public String label;
        public String value;
    }

    public final LayoutInflater inflater;

    public final List items;
    /**
     * Not final, so a caller can assign a new selection; rows show it the next time they are
     * bound.
     */
    public List checkedValues;

    public static class CheckGridViewHolder {
        public TextView textView;
        public CheckBox checkBox;
    }

    public KrConditionsCheckBoxAdapter(Context context, List items, List checkedValues_) {
        super(context, 0, items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.checkedValues = checkedValues_;
    }

    @Override
    public final int getCount() {
        // Counts the list given to the constructor, which is the same list handed to ArrayAdapter.
        return items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CheckGridViewHolder holder;

        View view = convertView;
        if (view == null) {

            // The row is inflated with the parent for layout params but not attached, because the
            // list view attaches returned rows itself.
            int layoutId = R.layout.ui_buy_krconditions_krconditionscheckboxadapter_listitem;

            // ビューの生成
            view = inflater.inflate(layoutId, parent, false);

            // ViewHolderパターンで各ビューを取得する
            holder = new CheckGridViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.ui_buy_krconditions_krconditionscheckboxadapter_listitem_textview);
            holder.checkBox = (CheckBox) view.findViewById(R.id.ui_buy_krconditions_krconditionscheckboxadapter_listitem_checkbox);

            // ビューにViewHolderをセット
            view.setTag(holder);
        } else {
            view = convertView;
            // Recycled rows were built by the branch above, so their tag holds the holder with
            // both views already looked up.
            holder = (CheckGridViewHolder) view.getTag();
        }

        // ビューの表示内容を設定する。
        holder.textView.setText(((KrConditionsCheckBoxAdapterItemDto)items.get(position)).label);
        // contains compares with equals. With items [A:"a", B:"b"] and checkedValues ["b"], only
        // the second row is ticked.
        holder.checkBox.setChecked(checkedValues.contains(((KrConditionsCheckBoxAdapterItemDto)items.get(position)).value));

        return view;
    }
}
