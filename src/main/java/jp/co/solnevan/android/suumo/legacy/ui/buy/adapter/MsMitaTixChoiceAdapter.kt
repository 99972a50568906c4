/*
 * Adapts a list of city groups into a two-level expandable list: each group row shows a checkbox,
 * label and expand arrow, and each child row shows one city with its checkbox, name and hit count.
 * Both row builders reuse a recycled row by keeping its data-binding object in the view's tag, so
 * a row is inflated only when none is offered. Selection state lives in the city objects
 * themselves. A group row is drawn as checked whenever at least one of its cities is checked, and
 * its checkbox click is handed to GroupCheckListener with the current position.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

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
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.GroupCheckListener
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsMitaTixChoiceView

/**
 * Expandable adapter over groups. Every element of groups is cast to
 * MsMitaTixChoiceView.CityGroup, so anything else throws ClassCastException when a row is built.
 */
class MsMitaTixChoiceAdapter(
    private val context: Context,
    private val groups: ArrayList<*>,
    val listener: ActionListener?
) : BaseExpandableListAdapter() {

    interface ActionListener {
        fun onGroupCheckedChanged(groupPosition: Int, isChecked: Boolean)
    }

    private val inflater: LayoutInflater

    init {
        this.inflater = LayoutInflater.from(context)
    }

    /**
     * Returns the city typed as Any; getChildView casts it back to City.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return (this.groups[groupPosition] as MsMitaTixChoiceView.CityGroup).cities[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are the plain positions, so child 2 of any group has id 2.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var localConvertView = convertView
        var b: MsMitaTixChoiceChildItemBinding

        // A null convertView means there is no recycled row: inflate one and store its binding in
        // the tag, so the else branch can fetch it on reuse instead of looking the views up again.
        if (localConvertView == null) {

            b = DataBindingUtil.inflate(this.inflater,
                R.layout.ui_buy_mscityadminchoiceview_child_listitem,
                parent,
                false,
                DataBindingUtil.getDefaultComponent())

            localConvertView = b.root
            localConvertView.tag = b
        } else {
            b = localConvertView.tag as MsMitaTixChoiceChildItemBinding
        }

        val city: MsMitaTixChoiceView.City =
            getChild(groupPosition, childPosition) as MsMitaTixChoiceView.City
        // Every bound state is set in both directions, because a recycled row may still carry the
        // colours and checkbox of a different city.
        localConvertView!!.setBackgroundColor(ContextCompat.getColor(this.context,
            if (city.checked) R.color.gl_green2 else R.color.gl_white))
        b.checkBox.isChecked = city.checked
        b.nameTextView.text = city.label

        val count = city.count
        var hitsCount: String = ""
        // A negative count selects the placeholder text, while zero or more is formatted in: -1
        // shows the default label and 12 shows the count string built from 12.
        if (count < 0) {
            hitsCount = this.context.getString(R.string.label_common_hits_count_default)
        } else {
            hitsCount = this.context.getString(R.string.label_common_hits_count, count)
        }
        b.countTextView.text = hitsCount

        // True only for the final city of the final group; with 3 groups whose last has 4 cities,
        // only group 2 child 3 hides its divider.
        val isLast =
            groupPosition == this.groups.size - 1 && childPosition == (this.groups[groupPosition] as MsMitaTixChoiceView.CityGroup).cities.size - 1
        b.divider.visibility = if (isLast) View.GONE else View.VISIBLE
        return localConvertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return (this.groups[groupPosition] as MsMitaTixChoiceView.CityGroup).cities.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return this.groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return this.groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var localConvertView = convertView
        var b: MsMitaTixChoiceGroupItemBinding
        if (localConvertView == null) {
            b = DataBindingUtil.inflate(this.inflater,
                R.layout.ui_buy_mscityadminchoiceview_group_listitem,
                parent,
                false,
                DataBindingUtil.getDefaultComponent())

            localConvertView = b.root
            localConvertView.tag = b
        } else {
            b = localConvertView.tag as MsMitaTixChoiceGroupItemBinding
        }

        val group = this.groups[groupPosition] as MsMitaTixChoiceView.CityGroup
        // An empty city list yields false, so such a group is shown unchecked on a white
        // background.
        val isAnyChildSelected = group.cities.any { it.checked }

        localConvertView!!.setBackgroundColor(ContextCompat.getColor(this.context,
            if (isAnyChildSelected) R.color.gl_green2 else R.color.gl_white))
        b.checkBox.isChecked = isAnyChildSelected
        // A new listener is attached on each bind, so it carries this row's current position
        // rather than the one from the row's earlier use.
        b.checkBox.setOnClickListener(GroupCheckListener(this, groupPosition, b, 1))
        b.checkBox.text = group.label
        b.arrowImageView.setImageResource(if (isExpanded) R.drawable.ic_ms_icon_normal_18px_arrow_up_green else R.drawable.ic_ms_icon_normal_18px_arrow_down_green)
        // The divider is hidden under the last group while it is collapsed
        val isLastCollapsed = groupPosition == this.groups.size - 1 && !isExpanded
        b.divider.visibility = if (isLastCollapsed) View.GONE else View.VISIBLE

        return localConvertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    companion object {
        val INITIAL_VALUE = 0
    }
}
