/*
 * Shows ChoiceItemDto rows in CheckedItemView views that it builds in code, with no inflated
 * layout. The check-mark style and the note visibility are fixed at construction, and each row
 * reuses its view through a ViewHolder stored in the view's tag.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.ui.CheckedItemView;

public class ChoiceListAdapter extends ArrayAdapter<ChoiceItemDto> {
    /**
     * Maps to the check mark type passed to CheckedItemView; only 1 and 2 are passed through
     * unchanged.
     */
    public final int checkMarkStyle;
    public final boolean showNote;

    /**
     * This shorter constructor gives check-mark style 1 and hides notes.
     */
    public ChoiceListAdapter(FragmentActivity activity, ArrayList<ChoiceItemDto> listItems) {
        super(activity, 0, listItems);
        this.showNote = false;
        this.checkMarkStyle = 1;
    }

    public ChoiceListAdapter(FragmentActivity activity, int checkMarkStyle, ArrayList<ChoiceItemDto> listItems, boolean showNote) {
        super(activity, 0, listItems);
        this.checkMarkStyle = checkMarkStyle;
        this.showNote = showNote;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            CheckedItemView itemView = new CheckedItemView(parent.getContext());
            convertView = itemView;
            holder = new ViewHolder();
            holder.itemView = itemView;
            // Any style other than 1 or 2 becomes 0. The mark is set only when a view is created,
            // which is enough because the style is final and recycled views keep their mark.
            int i = 0;
            if (1 == this.checkMarkStyle) {
                i = 1;
            } else if (2 == this.checkMarkStyle) {
                i = 2;
            }
            holder.itemView.setCheckMark(i);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChoiceItemDto item = getItem(position);
        holder.itemView.setText(item.label);
        // 0 and 8 are View.VISIBLE and View.GONE. A recycled row must be reset either way, or it
        // could keep another row's note.
        if (this.showNote) {
            holder.itemView.setNoteText(item.note);
            holder.itemView.setNoteVisibility(0);
        } else {
            holder.itemView.setNoteVisibility(8);
        }
        return convertView;
    }

    public static class ViewHolder {
        public CheckedItemView itemView;
    }
}
