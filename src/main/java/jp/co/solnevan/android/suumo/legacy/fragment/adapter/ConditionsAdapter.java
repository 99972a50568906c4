/*
 * Expandable list of search conditions. Each ConditionDto is a group shown by its title, and its
 * items are the children. A child is either an action item, shown as a text label built from its
 * actionType, values and key/value maps, or a check item, shown as a checkbox. Both kinds share
 * one child layout, and each getChildView call shows one view and hides the other, so recycled
 * rows never keep the other kind's state. Group and child ids are positions, so ids change when
 * the list changes.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.dto.app.ActionConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.CheckConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.Value;

import calvizo.core.util.StringUtil;

public class ConditionsAdapter extends BaseExpandableListAdapter {
    public final FragmentActivity activity;
    public final LayoutInflater inflater;
    /**
     * Held by reference, so later edits to these lists show up the next time the list view asks
     * for data.
     */
    public final ArrayList<ConditionDto> conditions;

    public ConditionsAdapter(FragmentActivity activity, ArrayList<ConditionDto> conditions) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.conditions = conditions;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return this.conditions.get(groupPosition).items.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are only unique within a group: child 0 of every group has id 0.
        return (long) childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A view is inflated only when no recycled one is given, and its two child views are
        // cached in a ChildViewHolder kept in the tag.
        if (convertView == null) {
            int listitemLayout = R.layout.fragment_conditions_child_listitem;
            convertView = this.inflater.inflate(listitemLayout, (ViewGroup) null);
            holder = new ChildViewHolder();
            holder.actionText = (TextView) convertView.findViewById(R.id.fragment_conditions_child_listitem_action_textview);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.fragment_conditions_child_listitem_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ConditionItemDto item = (ConditionItemDto) getChild(groupPosition, childPosition);
        // Stays empty for any unlisted actionType, so those items end up with the not-specified
        // text set below.
        String label = "";
        if (item instanceof ActionConditionItemDto) {
            ActionConditionItemDto actionItem = (ActionConditionItemDto) item;
            holder.actionText.setVisibility(View.VISIBLE);
            TextView textView = holder.actionText;
            Context context = this.activity.getApplicationContext();
            int i = actionItem.actionType;
            // Type 1 is a single value: the label is looked up from the first value in keyValue1.
            // If that value is null, the label stays empty.
            if (1 == i) {
                String val = actionItem.values.get(0);
                Map<String, Value> keyValue1 = actionItem.keyValue1;
                if (val != null) {
                    label = StringUtil.defaultIfEmpty(ConditionUtil.getLabel(val, keyValue1), "");
                }
            } else if (2 == i) {
                // Type 2 is a range: values must hold exactly two entries, min then max, looked up
                // in keyValue1 and keyValue2. Any other size shows the fixed no-limit text.
                List<String> vals = actionItem.values;
                Map<String, Value> keyValue1Min = actionItem.keyValue1;
                Map<String, Value> keyValue1Max = actionItem.keyValue2;
                if (vals == null || vals.size() != 2) {
                    label = "下限なし\uff5e上限なし";
                } else {
                    String min = vals.get(0);
                    String max = vals.get(1);
                    boolean hasMin = StringUtil.isNotEmpty(min);
                    boolean hasMax = StringUtil.isNotEmpty(max);
                    // Example: values ["10", ""] has only a min, so the label is min's label
                    // alone. ["10", "20"] joins both labels with the separator, and ["", ""] falls
                    // back to the no-limit text.
                    if (hasMin || hasMax) {
                        String label2 = StringUtil.defaultIfEmpty(ConditionUtil.getLabel(min, keyValue1Min), "");
                        String label3 = StringUtil.defaultIfEmpty(ConditionUtil.getLabel(max, keyValue1Max), "");
                        if (hasMin && hasMax) {
                            label = label2 + "\uff5e" + label3;
                        } else if (hasMin) {
                            label = label2;
                        } else {
                            label = label3;
                        }
                    } else {
                        label = "下限なし\uff5e上限なし";
                    }
                }
            } else if (5 == i) {
                // Type 5 is multi-select: the label is the text of the first keyValue1 entry, in
                // the map's iteration order, whose key is among the values. When more than one
                // value is selected, a suffix follows it.
                List<String> vals2 = actionItem.values;
                Map<String, Value> keyValue1MinStr = actionItem.keyValue1;
                if (!ArrayUtil.isNullOrEmpty((List) vals2)) {
                    StringBuilder sb = new StringBuilder();
                    Iterator it = keyValue1MinStr.entrySet().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Map.Entry<String, Value> e = (Map.Entry) it.next();
                            if (vals2.contains(e.getKey())) {
                                sb.append(StringUtil.defaultIfEmpty(e.getValue().text, ""));
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // The suffix depends only on how many values there are, not on how many
                    // matched. Two values with no matching key give the suffix alone.
                    if (vals2.size() > 1) {
                        sb.append("\u3000他");
                    }
                    label = sb.toString();
                }
            } else if (3 == i) {
                // Types 3 and 4 build their labels through ConditionUtil from the city or station
                // values, using the application context.
                label = ConditionUtil.getCityLabel(context, actionItem.values);
            } else if (4 == i) {
                label = ConditionUtil.getStationLabel(context, actionItem.values);
            } else if (6 == i) {
                // Type 6 joins the texts of values found in bukkenshubestoOptions with "、", and
                // unknown values are skipped. The separator is added by list position, after each
                // known value that is not last in the values list.
                List<String> vals3 = actionItem.values;
                if (!ArrayUtil.isNullOrEmpty((List) vals3)) {
                    StringBuilder sb2 = new StringBuilder();
                    for (int i2 = 0; i2 < vals3.size(); i2++) {
                        Map<String, Value> options = PropertyListConditionConstants.bukkenshubestoOptions;
                        if (options.containsKey(vals3.get(i2))) {
                            sb2.append(options.get(vals3.get(i2)).text);
                            if (i2 != vals3.size() - 1) {
                                sb2.append("、");
                            }
                        }
                    }
                    label = sb2.toString();
                }
            }
            // Blank labels from any type, including unlisted types, show the not-specified text.
            if (StringUtil.isBlank(label)) {
                label = "指定なし";
            }
            textView.setText(label);
            // Action rows hide the checkbox, so they show only their label.
            holder.checkBox.setVisibility(View.GONE);
        } else {
            CheckConditionItemDto checkItem = (CheckConditionItemDto) item;
            holder.actionText.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setText(checkItem.label);
            holder.checkBox.setChecked(checkItem.isChecked);
            // Stores the item's group and child positions on the checkbox, so code reading the tag
            // can find the CheckConditionItemDto behind it.
            holder.checkBox.setTag(new int[]{groupPosition, childPosition});
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return this.conditions.get(groupPosition).items.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.conditions.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.conditions.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            int listitemLayout = R.layout.fragment_conditions_group_listitem;
            convertView = this.inflater.inflate(listitemLayout, (ViewGroup) null);
            holder = new GroupViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.fragment_conditions_group_listitem_title_textview);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleText.setText(this.conditions.get(groupPosition).title);
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        // Position-based ids are declared stable, so the list treats an id as the same row as long
        // as positions don't shift.
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static class GroupViewHolder {
        public TextView titleText;
    }

    public static class ChildViewHolder {
        public TextView actionText;
        public CheckBox checkBox;
    }
}
