/*
 * Feeds an expandable list in which each group is a railway line and each child is one of its
 * stations, all read from lineVariables. Group rows show the company name only when it differs
 * from the previous line's, tint green and tick their checkbox when every visible station is
 * checked, and pass checkbox clicks to the listener with the group position. Child rows mirror a
 * station's checked state, combine its label and note, and collapse together with their divider
 * when the station is hidden. Both row types reuse convertView through the binding kept in its
 * tag.
 */
package jp.co.solnevan.android.suumo.rent.screen.station.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentStationActivityLineItemBinding
import jp.co.solnevan.android.suumo.databinding.RentStationActivityStationItemBinding
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationEventHandler
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationLineVariable
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationStationVariable
import jp.co.solnevan.android.suumo.rent.util.RentSearchFlowUtil

/**
 * 路線ごとに駅を一覧表示するAdapter
 */
class RentStationAdapter(
    context: RentStationActivity,
    val listener: RentStationEventHandler) : BaseExpandableListAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Starts empty, so every count is zero until a list is assigned; the methods below index into
     * it directly, and an out-of-range position throws.
     */
    var lineVariables: List<RentStationLineVariable> = listOf()

    override fun getGroup(groupPosition: Int): Any {
        return lineVariables[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return lineVariables[groupPosition].stations[childPosition]
    }

    override fun getGroupCount(): Int {
        return lineVariables.size
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return lineVariables[groupPosition].stations.size
    }

    /**
     * Group ids are the group position, so they stay the same only while the order of
     * lineVariables does.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Child ids are only the child position, so the n-th station of every line shares the same id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        val binding: RentStationActivityLineItemBinding
        // With no recycled row, a new one is inflated and its binding stored in the tag, which the
        // else branch reads back on reuse.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.activityx_rentstation_line_item, parent, false)
            view = binding.root
            view.tag = binding
        } else {
            binding = view.tag as RentStationActivityLineItemBinding
        }

        val lineVariable = this.lineVariables[groupPosition]

        // 現在の路線の会社名と前の路線の会社名が違ったら表示させる
        if (groupPosition != 0 && lineVariable.companyName == this.lineVariables[groupPosition - 1].companyName) {
            binding.lineTextView.visibility = View.GONE
        } else {
            binding.lineTextView.text = lineVariable.companyName
            binding.lineTextView.visibility = View.VISIBLE
        }

        // 表示されている駅が全て選択されていたら背景色を変える
        val backColor = if (lineVariable.areVisibleStationsChecked()) R.color.gl_green2 else R.color.white
        view?.setBackgroundColor(ContextCompat.getColor(view.context, backColor))

        binding.checkBox.isChecked = lineVariable.areVisibleStationsChecked()
        // 路線全体のチェックボックスがクリックされた時
        binding.checkBox.setOnClickListener {
            // 画面上に見えている駅を選択、選択解除するかを判断するフラグ
            val isSelectTarget = !lineVariables[groupPosition].areVisibleStationsChecked()
            // Only the group position reaches the listener; this adapter changes no station state
            // in response to the click.
            listener(groupPosition)
        }
        // The line name goes into companyTextView, while the company name went into lineTextView
        // above.
        binding.companyTextView.text = lineVariable.lineName

        // 開閉状態に応じて矢印の向きを変える
        binding.arrowImageView.rotation = if (isExpanded) 180f else 0f
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        val binding: RentStationActivityStationItemBinding
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.activityx_rentstation_station_item, parent, false)
            view = binding.root
            view.tag = binding
        } else {
            binding = view.tag as RentStationActivityStationItemBinding
        }

        // 駅の選択状態とチェックボックスの状態を同期
        val stationVariable = getChild(groupPosition, childPosition) as RentStationStationVariable
        binding.checkBox.isChecked = stationVariable.isChecked

        val backColor = if (stationVariable.isChecked) R.color.gl_green2 else R.color.white
        // view is non-null here after either branch above.
        view!!.setBackgroundColor(ContextCompat.getColor(view.context, backColor))

        // 駅名と備考を合成
        val label = RentSearchFlowUtil.buildLabelWithNote(view.context, stationVariable.label, stationVariable.note)
        binding.textView.text = label

        // 非表示の子要素はセパレータごと消しておく
        val visibility = if (stationVariable.isVisible) View.VISIBLE else View.GONE
        // GONE rather than INVISIBLE, so a hidden row takes no height; it still counts in
        // getChildrenCount, and its group's checkbox state ignores it.
        binding.layout.visibility = visibility
        binding.divider.visibility = visibility

        return view
    }
}
