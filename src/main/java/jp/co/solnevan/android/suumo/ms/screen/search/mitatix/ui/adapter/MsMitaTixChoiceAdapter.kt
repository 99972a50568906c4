/*
 * Feeds an expandable list with city groups and their cities, drawing every checkbox, background
 * and divider from each City's isChecked flag. Group rows check or uncheck all their cities in one
 * tap. The adapter then redraws and asks the choice view to expand the group and report the
 * change. The City objects in mGroups are the shared state: the adapter mutates them, and the
 * choice view reads them back as its checked items. Row views are recycled through a binding kept
 * in each view's tag.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceChildItemBinding
import jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceGroupItemBinding
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView

/**
 * mGroups is untyped, so each use casts its elements to CityGroup, and any other element type
 * throws ClassCastException.
 */
public class MsMitaTixChoiceAdapter(
        private val mContext: Context,
        val mGroups: ArrayList<*>,
        val mChoiceView: MsMitaTixChoiceView?) : BaseExpandableListAdapter() {

    private val mInflater: LayoutInflater

    override fun getGroup(groupPosition: Int): Any? {
        return mGroups[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val group = mGroups[groupPosition] as MsMitaTixChoiceView.CityGroup
        return group.cities[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * A recycled convertView may have shown another group, so every visible property and the click
     * listener are bound again on each call.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view: View
        if (convertView != null) {
            view = convertView
        } else {
            val layoutId: Int = R.layout.ui_buy_mscityadminchoiceview_group_listitem
            val binding: MsMitaTixChoiceGroupItemBinding = DataBindingUtil.inflate(
                    mInflater, layoutId, parent, false, DataBindingUtil.getDefaultComponent())
            view = binding.root
            view.setTag(binding)
        }

        val binding: MsMitaTixChoiceGroupItemBinding = view.getTag() as MsMitaTixChoiceGroupItemBinding
        val group: MsMitaTixChoiceView.CityGroup = mGroups[groupPosition] as MsMitaTixChoiceView.CityGroup
        // A group counts as checked if any of its cities is checked. For example, with 1 of 5
        // checked, the group shows checked and green, and tapping it unchecks all 5.
        val hasChecked = group.cities.any { it.isChecked }

        view.setBackgroundColor(ContextCompat.getColor(mContext,
                if (hasChecked) R.color.gl_green2 else R.color.gl_white))
        binding.checkBox.setChecked(hasChecked)
        // The listener reads mGroups again at click time and takes the checkbox's state after the
        // toggle as the state for every city.
        binding.checkBox.setOnClickListener {
            // グループ内の市区町村をグループのチェック状態にそろえる
            val checked = binding.checkBox.isChecked
            for (city in (mGroups[groupPosition] as MsMitaTixChoiceView.CityGroup).cities) {
                city.isChecked = checked
            }
            // A full refresh is needed because every child row's checkbox and background are
            // derived from the isChecked flags just changed.
            notifyDataSetChanged()
            // A checked group is opened, and the choice view reports the new selection.
            mChoiceView?.expandGroupAndNotify(groupPosition, checked)
        }
        binding.checkBox.setText(group.label)
        binding.expandImageView.setImageResource(if (isExpanded)
            R.drawable.ic_ms_icon_normal_18px_arrow_up_green
        else
            R.drawable.ic_ms_icon_normal_18px_arrow_down_green)
        // Only the last group hides its divider, and only while collapsed. When it is expanded,
        // its last child row hides the divider instead.
        binding.dividerView.setVisibility(if (groupPosition == mGroups.size - 1 && !isExpanded)
            View.GONE
        else
            View.VISIBLE)

        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view: View
        if (convertView != null) {
            view = convertView
        } else {
            val layoutId: Int = R.layout.ui_buy_mscityadminchoiceview_child_listitem
            val binding: MsMitaTixChoiceChildItemBinding = DataBindingUtil.inflate(
                    mInflater, layoutId, parent, false, DataBindingUtil.getDefaultComponent())
            view = binding.root
            view.setTag(binding)
        }

        val binding: MsMitaTixChoiceChildItemBinding = view.getTag() as MsMitaTixChoiceChildItemBinding
        // The value fetched here is a City, whose flag and count drive this row.
        val group = getChild(groupPosition, childPosition) as MsMitaTixChoiceView.City

        view.setBackgroundColor(ContextCompat.getColor(
                mContext, if (group.isChecked) R.color.gl_green2 else R.color.gl_white))
        binding.checkBox.setChecked(group.isChecked)
        binding.labelTextView.setText(group.label)
        // A negative count shows the default label. For example, -1 gives the default text, while
        // 12 is formatted into the count label.
        binding.countTextView.setText(
                if (group.count < 0)
                    mContext.getString(R.string.label_common_hits_count_default)
                else
                    mContext.getString(R.string.label_common_hits_count, group.count))
        // Only the very last child of the last group drops its divider. The last child of any
        // other group keeps its divider.
        binding.dividerView.setVisibility(if (groupPosition == mGroups.size - 1 &&
                childPosition == (mGroups[groupPosition] as MsMitaTixChoiceView.CityGroup).cities.size - 1)
            View.GONE
        else
            View.VISIBLE)

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return (mGroups[groupPosition] as MsMitaTixChoiceView.CityGroup).cities.size
    }

    override fun getGroupCount(): Int {
        return mGroups.size
    }

    /**
     * Every city row is selectable, so the list delivers clicks on children to its click
     * listeners.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    interface ActionListener {
        fun expandGroupAndNotify(groupPosition: Int, isExpanded: Boolean)
    }

    /**
     * The inflater is created here from mContext before any row can be inflated, since both view
     * methods rely on it.
     */
    init {
        this.mInflater = LayoutInflater.from(mContext)
    }
}
