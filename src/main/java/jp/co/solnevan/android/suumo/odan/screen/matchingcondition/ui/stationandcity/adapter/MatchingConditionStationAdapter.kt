/*
 * Shows an expandable list whose groups are MatchingConditionEnsenItem lines and whose children
 * are their stations. Each call casts elements of the untyped groups list, so any element of
 * another type throws ClassCastException. Row views are reused through convertView, with their
 * binding kept in the view's tag. Each group checkbox is worked out from its children and shows as
 * checked when at least one station is checked. A group shows its company name only when it
 * differs from the previous group's, so groups with the same company must sit next to each other.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import melnetor.ChoiceClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionStationChildItemBinding
import jp.co.solnevan.android.suumo.databinding.MatchingConditionStationGroupItemBinding
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionEnsenItem

class MatchingConditionStationAdapter(
    val context: FragmentActivity,
    var groups: List<*>,
    val listener: OnGroupCheckClickListener?
) : BaseExpandableListAdapter() {

    val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        // Throws if either index is out of range for groups or for that group's stations.
        return (groups[groupPosition] as MatchingConditionEnsenItem).stations[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is just the child's index within its group.
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        // Inflation happens only for new rows; the binding is stored in the tag so reused rows
        // skip it.
        if (convertView == null) {
            val binding = DataBindingUtil.inflate<MatchingConditionStationChildItemBinding>(inflater, R.layout.matching_condition_station_child_listitem, parent, false, DataBindingUtil.getDefaultComponent())

            convertView = binding.root
            convertView.tag = binding
        }
        // Relies on convertView having been created by this method, since only those views carry
        // this binding type in their tag.
        val binding = convertView.tag as MatchingConditionStationChildItemBinding
        var station = getChild(groupPosition, childPosition) as MatchingConditionEnsenItem.MatchingConditionStationItem
        // isEnable drives three things together: the checkbox enabled state, the black or gray
        // text color, and a bold or plain typeface.
        if (station.isEnable) {
            binding.checkBox.isEnabled = true
            binding.labelTextView.setTextColor(context.resources.getColor(R.color.gl_black, context.theme))
            binding.labelTextView.typeface = Typeface.DEFAULT_BOLD
        } else {
            binding.checkBox.isEnabled = false
            binding.labelTextView.setTextColor(context.resources.getColor(R.color.gl_gray5, context.theme))
            binding.labelTextView.typeface = Typeface.DEFAULT
        }

        // Set on every bind because a reused view still holds the checked state of the station
        // shown before.
        binding.checkBox.isChecked = station.isChecked
        binding.labelTextView.text = station.stationName
        // The divider is hidden only above the first station of each group.
        binding.dividerView.visibility = if (childPosition == 0) View.GONE else View.VISIBLE
        binding.checkBox.visibility = View.VISIBLE
        binding.labelTextView.visibility = View.VISIBLE

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return (groups[groupPosition] as MatchingConditionEnsenItem).stations.size
    }

    override fun getGroup(groupPosition: Int): Any? {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        if (convertView == null) {
            val binding = DataBindingUtil.inflate<MatchingConditionStationGroupItemBinding>(inflater, R.layout.matching_condition_station_group_listitem, parent, false, DataBindingUtil.getDefaultComponent())
            convertView = binding.root
            convertView.tag = binding
        }
        val binding = convertView.tag as MatchingConditionStationGroupItemBinding
        val station = groups[groupPosition] as MatchingConditionEnsenItem

        // With companies A, A, B at positions 0 to 2, the header shows at 0, is hidden at 1 and
        // shows at 2; position 0 always shows it.
        if (groupPosition != 0 && station.companyName == (groups[groupPosition - 1] as MatchingConditionEnsenItem).companyName) {
            binding.companyTextView.visibility = View.GONE
        } else {
            binding.companyTextView.text = station.companyName
            binding.companyTextView.visibility = View.VISIBLE
        }

        // Stops at the first checked station; a group with no stations stays unchecked.
        var isChecked = false
        for (childItem in station.stations) {
            if (childItem.isChecked) {
                isChecked = true
                break
            }
        }
        binding.checkBox.isChecked = isChecked
        val isEnableGroup: Boolean = station.isEnable
        binding.checkBox.isEnabled = isEnableGroup
        // A new listener is attached on each bind so that a reused header reports its current
        // group position.
        binding.checkBox.setOnClickListener(ChoiceClickListener(this, groupPosition, binding, 4))

        binding.labelTextView.text = station.lineName
        binding.labelTextView.setTextColor(context.resources.getColor(if (station.isEnable) R.color.gl_black else R.color.gl_gray5, context.theme))
        binding.labelTextView.typeface = if (station.isEnable) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Only the end-side drawable is set: an up arrow when expanded and a down arrow when
        // collapsed, green when enabled and gray when disabled.
        binding.labelTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0, if (isExpanded) {
                if (station.isEnable) R.drawable.odan_icon_normal_18px_arrow_up_green else R.drawable.odan_icon_normal_18px_arrow_up_gray
            } else {
                if (station.isEnable) R.drawable.odan_icon_normal_18px_arrow_down_green else R.drawable.odan_icon_normal_18px_arrow_down_gray
            }, 0
        )

        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Returning true lets child rows receive click events from the ExpandableListView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Implemented by the host to receive group checkbox events with the group position, the
     * checked state and an overLimit flag.
     */
    interface OnGroupCheckClickListener {
        fun onGroupCheckClick(groupPosition: Int, checked: Boolean, overLimit: Boolean)
    }

}
