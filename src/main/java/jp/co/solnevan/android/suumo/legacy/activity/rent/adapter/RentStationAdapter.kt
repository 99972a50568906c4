/*
 * Feeds an ExpandableListView with lines as groups and their stations as children. Each row's
 * checkbox and green background mirror the isChecked flags held on the shared station objects. A
 * prefecture filter, switched through setShowAllStations, decides which stations can be selected,
 * and turning the filter back on unchecks stations from other prefectures. A group row shows as
 * checked when every selectable station in it is checked. getSelectedStationNames collects the
 * checked stations across all groups.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentStationActivityLineItemBinding
import jp.co.solnevan.android.suumo.databinding.RentStationActivityStationItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.rent.RentStationActivity
import jp.co.solnevan.android.suumo.legacy.util.rent.RentSearchFlowUtil

class RentStationAdapter(context: Context, private val groups: List<RentStationActivity.LineVariable>, private val prefectureCd: String, private val onStationSelected: ((RentStationActivity.LineVariable?, RentStationActivity.StationVariable?) -> Unit)?) : BaseExpandableListAdapter() {

    companion object {
        const val defaultIndex = 0
    }

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var showAllStations = false

    /**
     * Returns the codes, not the labels, of checked stations, in group order and then station
     * order. Checked stations whose code is null are skipped.
     */
    fun getSelectedStationNames(): ArrayList<String> {
        val flatSource = ArrayList<RentStationActivity.StationVariable>()
        groups.forEach { flatSource.addAll(it.stations) }
        
        val flattenSource = ArrayList<RentStationActivity.StationVariable>()
        flatSource.forEach { station ->
            if (station.isChecked) flattenSource.add(station)
        }
        
        return ArrayList<String>().also { flattenSource.forEach { station ->
            station.code?.let { it1 ->
                it.add(it1)
            }
        } }
    }

    fun matchesFilter(station: RentStationActivity.StationVariable): Boolean {
        // True for every station while all stations are shown. Otherwise true only when the
        // station's prefecture code equals prefectureCd, and TextUtils.equals treats two nulls as
        // equal.
        return showAllStations || TextUtils.equals(prefectureCd, station.prefectureCd)
    }

    fun setShowAllStations(showAllStations: Boolean) {
        this.showAllStations = showAllStations
        // Turning the filter on clears the checks of stations it makes unselectable, so they drop
        // out of getSelectedStationNames. Turning it off leaves all checks unchanged.
        if (!showAllStations) {
            val flatSource = ArrayList<RentStationActivity.StationVariable>()
            groups.forEach { flatSource.addAll(it.stations) }

            flatSource.forEach { station ->
                if (!TextUtils.equals(prefectureCd, station.prefectureCd)) {
                    station.isChecked = false
                }
            }
        }
        // Rebinds every visible row so that selectable marks and line checkboxes reflect the new
        // filter and any cleared checks.
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups[groupPosition].stations[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

        var view: View? = convertView

        val binding: RentStationActivityStationItemBinding
        // A recycled row takes its binding from the tag set at inflation, which relies on
        // convertView coming from this same child layout.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.activityx_rentstation_station_item, parent, false)
            view = binding.root
            view.tag = binding
        } else {
            binding = view.tag as RentStationActivityStationItemBinding
        }

        val variable = getChild(groupPosition, childPosition) as RentStationActivity.StationVariable
        binding.checkBox.isChecked = variable.isChecked
        view.setBackgroundColor(ContextCompat.getColor(view.context, if (variable.isChecked) R.color.gl_green2 else R.color.white))
        binding.stationText.text = RentSearchFlowUtil.createLabeledNote(view.context, variable.label, variable.note)

        // Stations outside the filter cannot be selected
        val visible = matchesFilter(variable)
        // Only the selection frame and mark are hidden; the checkbox and background still reflect
        // isChecked.
        binding.selectableFrame.visibility = if (visible) View.VISIBLE else View.GONE
        binding.selectableMark.visibility = if (visible) View.VISIBLE else View.GONE

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].stations.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {

        var view: View? = convertView

        val binding: RentStationActivityLineItemBinding
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.activityx_rentstation_line_item, parent, false)
            view = binding.root
            view.tag = binding
        } else {
            binding = view.tag as RentStationActivityLineItemBinding
        }

        val variable = getGroup(groupPosition) as RentStationActivity.LineVariable

        // Shows the company name only on the first of consecutive lines from the same company. For
        // example, lines A and B of one company followed by C of another show the name above A and
        // C but not above B.
        if (groupPosition != 0 && variable.companyName == groups[groupPosition - 1].companyName) {
            binding.companyText.visibility = View.GONE
        } else {
            binding.companyText.text = variable.companyName
            binding.companyText.visibility = View.VISIBLE
        }

        // Stations outside the filter count as satisfied, so a line is checked when all of its
        // selectable stations are. A line with no stations, or with none inside the filter, shows
        // as checked because all is true on an empty set.
        val checked = variable.stations.all { !matchesFilter(it) || it.isChecked }
        view.setBackgroundColor(ContextCompat.getColor(view.context, if (checked) R.color.gl_green2 else R.color.white))
        binding.lineCheckBox.isChecked = checked
        // A new listener is set on each bind, so it carries this row's binding, line and group
        // position rather than those of the row the view was recycled from.
        binding.lineCheckBox.setOnClickListener(StationCheckListener(binding, variable, this, groupPosition))
        binding.lineNameText.text = variable.lineName
        // Turns the expand icon upside down while the group is open.
        binding.expandIcon.rotation = if (isExpanded) 180f else 0f
        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
