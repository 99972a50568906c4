/*
 * Backs an expandable list where each group is a railway line (StationChoiceLineDto) and each
 * child is one of its stations, keeping the selection in the DTOs' own isChecked flags.
 * getGroupView and getChildView bind rows through view holders kept in each view's tag. onClick is
 * attached to every group checkbox; it writes the group's new state into its stations, refreshes
 * the list and tells the fragment. Stations whose prefectureCd differs from prefectureCode are
 * hidden, and left out of group toggles, unless showAll is on; setShowAll clears their checks when
 * showAll is turned off.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceLineDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceStationDto;
import jp.co.solnevan.android.suumo.legacy.fragment.StationChoiceFragment;

import calvizo.core.util.DisplayUtil;

public class StationChoiceAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    public interface OnGroupCheckClickListener {
    }

    public final LayoutInflater inflater;

    /**
     * Elements are cast to StationChoiceLineDto everywhere. The constructor stores the caller's
     * list itself, not a copy, and the adapter changes the DTOs in place.
     */
    public final ArrayList lines;

    /**
     * Compared with each station's prefectureCd to decide whether the row is shown and whether a
     * group toggle touches it; TextUtils.equals counts two nulls as equal.
     */
    public final String prefectureCode;

    /**
     * When true, checkboxes are invisible but still take up 10 px, set once when the row is
     * inflated.
     */
    public final boolean compactMode;

    /**
     * May be null; onClick then skips expanding the group and updating the buttons.
     */
    public final StationChoiceFragment fragment;

    /**
     * When true, stations of every prefecture are shown and are toggled together with their line.
     */
    public boolean showAll = false;

    public StationChoiceAdapter(
            FragmentActivity activity, ArrayList lines, String prefectureCode,
            boolean compactMode, StationChoiceFragment fragment) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.lines = lines;
        this.prefectureCode = prefectureCode;
        this.compactMode = compactMode;
        this.fragment = fragment;
    }

    public final void setShowAll(boolean showAll) {
        this.showAll = showAll;

        // Turning showAll off hides other prefectures' stations, so their checks are cleared
        // first; otherwise they would stay selected in rows the user can no longer see and would
        // still mark their line's checkbox as checked.
        if (!showAll) {
            for (Object o : this.lines) {
                StationChoiceLineDto dto = (StationChoiceLineDto)o;
                for (StationChoiceStationDto stationChoiceStationDto : dto.stations) {
                    final String prefectureCd = stationChoiceStationDto.prefectureCd;
                    if (!TextUtils.equals(this.prefectureCode, prefectureCd)) {
                        stationChoiceStationDto.isChecked = false;
                    }
                }
            }
        }

        // Rebinds all rows so that row visibility and the group checkboxes follow the new flag.
        notifyDataSetChanged();
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return ((StationChoiceLineDto) this.lines.get(groupPosition)).stations.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        // convertViewがnullの時だけ親Viewを読み込む
        ChildViewHolder holder;

        // Widgets are looked up only for a newly inflated row; a recycled row brings its holder
        // back through the tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.fragment_stationchoice_child_listitem, parent, false);

            // インナークラスの生成
            holder = new ChildViewHolder();

            // listitemの作成
            holder.checkBox = (CheckBox) view.findViewById(R.id.fragment_stationchoice_child_listitem_checkbox);
            // The width change stays with the view, so recycled rows keep it without redoing it on
            // each bind.
            if (this.compactMode) {
                holder.checkBox.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams = holder.checkBox.getLayoutParams();
                layoutParams.width = 10;
                holder.checkBox.setLayoutParams(layoutParams);
            }
            holder.label = (TextView) view.findViewById(R.id.fragment_stationchoice_child_listitem_label_textview);
            // add divider
            holder.divider = view.findViewById(R.id.fragment_stationchoice_child_listitem_divider_view);

            view.setTag(holder);

        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        StationChoiceStationDto child = (StationChoiceStationDto)getChild(groupPosition, childPosition);
        // 駅checkbox
        holder.checkBox.setChecked(child.isChecked);
        final String prefectureCd = child.prefectureCd;

        // Gap placed before the note text; at density 2.0, for example, 8 dp is 16 px.
        int horizontalPadding = DisplayUtil.dpToPx(8, view.getContext());
        Context context = view.getContext();

        // Label and note are joined into one string. The note part, from label.length() to the
        // end, gets a 12 sp size and the custom span; for a 3-character label and a 5-character
        // note the spans cover indices 3 to 8.
        SpannableString spanText = new SpannableString(child.label.concat(child.note));
        spanText.setSpan(
                new AbsoluteSizeSpan(DisplayUtil.spToPx(12, view.getContext())),
                child.label.length(), spanText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span reports its width as gap plus the measured note width, so layout reserves room
        // for the gap, and it draws the note shifted right by that gap.
        spanText.setSpan(new ReplacementSpan() {
            @Override
            public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
                return (int) (horizontalPadding + paint.measureText(text.subSequence(start, end).toString()));
            }

            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                // Measured with the paint it is given, which already carries the 12 sp size from
                // the other span.
                float textWidth = paint.measureText(text.subSequence(start, end).toString());

                // The rectangle starts after the gap and is as wide as the measured note.
                RectF bgRect = new RectF(x + horizontalPadding,
                                         top - paint.getFontMetricsInt().top + paint.getFontMetricsInt().ascent,
                                         x + textWidth + horizontalPadding,
                                         bottom);

                paint.setColor(ContextCompat.getColor(context, android.R.color.transparent));
                // 背景を、高さの半分を半径とした角丸矩形で描く
                canvas.drawRoundRect(bgRect, bgRect.height() / 2, bgRect.height() / 2, paint);

                // The paint is shared with the rest of the line, so the color is set explicitly
                // before drawing; the baseline is raised by half the font descent.
                paint.setColor(ContextCompat.getColor(context, R.color.gl_black));
                canvas.drawText(text, start, end, x + horizontalPadding, y - (paint.getFontMetricsInt().descent / 2f), paint);
            }
        }, child.label.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 駅ラベル名
        holder.label.setText(spanText);

        // 全国フラグか、都道府県コードが同じか否かでレイアウトを変える
        if (this.showAll || TextUtils.equals(this.prefectureCode, prefectureCd)) {
            // Must be set on every bind, because a recycled row may come from the GONE branch
            // below; in compactMode the checkbox stays INVISIBLE so it keeps its 10 px.
            holder.checkBox.setVisibility(this.compactMode ? View.INVISIBLE : View.VISIBLE);
            holder.label.setVisibility(View.VISIBLE);
            // add divider
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            // Rows are hidden with GONE rather than left out, so getChildrenCount and child
            // positions still count every station of the line.
            holder.checkBox.setVisibility(View.GONE);
            holder.label.setVisibility(View.GONE);
            // add divider
            holder.divider.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 駅セクション WidgetHolder
     */
    public static class ChildViewHolder {

        public CheckBox checkBox;
        public TextView label;

        // add divider
        public View divider;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((StationChoiceLineDto) this.lines.get(groupPosition)).stations.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.lines.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.lines.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        // convertViewがnullの時だけ親Viewを読み込む
        GroupViewHolder holder;

        if (view == null) {
            view = this.inflater.inflate(R.layout.fragment_stationchoice_group_listitem, parent, false);

            // インナークラスの生成
            holder = new GroupViewHolder();

            // listitemの作成
            holder.companyLabel = (TextView) view.findViewById(R.id.fragment_stationchoice_group_listitem_company_textview);
            holder.checkBox = (CheckBox) view.findViewById(R.id.fragment_stationchoice_group_listitem_checkbox);
            // The listener is attached once per inflated row; onClick finds the line through the
            // position tag that each bind sets.
            holder.checkBox.setOnClickListener(this);
            if (this.compactMode) {
                holder.checkBox.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams = holder.checkBox.getLayoutParams();
                layoutParams.width = 10;
                holder.checkBox.setLayoutParams(layoutParams);
            }
            holder.lineLabel = (TextView) view.findViewById(R.id.fragment_stationchoice_group_listitem_label_textview);

            view.setTag(holder);

        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        // コンテンツの展開

        final ArrayList lines = this.lines;
        // The company name is shown only on the first line of a run of lines from the same
        // company, by comparing with the previous group. For companies A, A, B the label shows at
        // groups 0 and 2, so lines of one company have to be next to each other.
        StationChoiceLineDto dto = (StationChoiceLineDto) lines.get(groupPosition);

        // 社名
        if (groupPosition == 0 || !dto.companyName.equals(((StationChoiceLineDto) lines.get(groupPosition - 1)).companyName)) {
            holder.companyLabel.setText(dto.companyName);
            holder.companyLabel.setVisibility(View.VISIBLE);
        } else {
            holder.companyLabel.setVisibility(View.GONE);
        }

        // 路線checkbox
        boolean checked = false;

        for (StationChoiceStationDto d : dto.stations) {
            // 路線内の駅がチェックされていたら、路線もチェックされている状態とする
            if (d.isChecked) {
                checked = true;
                break;
            }
        }

        // The group checkbox has no state of its own; every bind recomputes it from the stations.
        holder.checkBox.setChecked(checked);
        // Read back in onClick to find which line was toggled.
        holder.checkBox.setTag(groupPosition);

        // 路線ラベル名

        holder.lineLabel.setText(dto.lineName);

        // The arrow drawable at the right end follows the expanded state.
        holder.lineLabel.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                isExpanded ? R.drawable.icon_list_arrow_u : R.drawable.icon_list_arrow_b, 0
        );

        return view;
    }

    /**
     * 路線セクション WidgetHolder
     */
    public static class GroupViewHolder {

        public CheckBox checkBox;
        public TextView lineLabel;
        public TextView companyLabel;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final void onClick(View pView) {
        // The adapter is the click listener only for group checkboxes; the instanceof check guards
        // the cast and the tag read.
        if (pView instanceof CheckBox) {
            int groupPosition = (Integer) pView.getTag();

            // 選択チェック
            StationChoiceLineDto dto = (StationChoiceLineDto) this.lines.get(groupPosition);
            // A CheckBox has already toggled when its click listener runs, so this is the new
            // state.
            boolean checkFlag = ((CheckBox) pView).isChecked();

            // Only stations that are currently shown are set. With showAll off and a line whose
            // stations all belong to another prefecture, nothing changes, and the rebind after
            // notifyDataSetChanged shows the group unchecked again.
            for (StationChoiceStationDto d : dto.stations) {
                if (!this.showAll &&
                    !TextUtils.equals(prefectureCode, d.prefectureCd)) {
                    continue;
                }
                d.isChecked = checkFlag;
            }

            notifyDataSetChanged();
            if (fragment != null) {
                if (checkFlag) {
                    // Checking a line expands it so that the newly selected stations are visible.
                    fragment.listView.expandGroup(groupPosition);
                }
                // Lets the fragment refresh its buttons from the new selection.
                fragment.updateButtonStates();
            }
        }
    }
}
