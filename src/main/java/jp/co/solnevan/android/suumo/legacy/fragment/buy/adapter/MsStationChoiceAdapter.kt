/*
 * Feeds an ExpandableListView with rail lines as groups and their stations as children, building
 * each row from a data-binding layout and keeping the checked state in the station DTOs
 * themselves. A group checkbox shows as checked when any station of its line is checked. Clicking
 * it runs GroupCheckListener, which sets that state on the line's visible stations, tells the
 * optional listener and redraws. Stations whose prefectureCd differs from the adapter's are hidden
 * unless showAll is set, and turning showAll off unchecks them. Rows are reused by keeping their
 * binding in the root view's tag.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsStationChoiceChildItemBinding
import jp.co.solnevan.android.suumo.databinding.MsStationChoiceGroupItemBinding
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceLineDto
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceStationDto

import calvizo.core.util.DisplayUtil

/**
 * groups is shared with the caller, and the check state in its stations is changed in place by
 * setShowAll and GroupCheckListener.
 */
class MsStationChoiceAdapter(
    context: FragmentActivity,
    val groups: ArrayList<StationChoiceLineDto>,
    val prefectureCd: String,
    val showCheckBox: Boolean,
    val groupCheckClickListener: OnGroupCheckClickListener?
) : BaseExpandableListAdapter() {

    companion object {
        /**
         * Position of the first group; getGroupView checks it so that group 0 never reads a
         * previous group.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Called by GroupCheckListener after the stations of the clicked line have been updated, with
     * the line's index and the checkbox's new state.
     */
    interface OnGroupCheckClickListener {
        fun onGroupChecked(groupIndex: Int, isChecked: Boolean)
    }

    /**
     * While false, only stations with the adapter's prefectureCd are shown and changed by group
     * clicks.
     */
    private var showAll = false
    /**
     * Turning showAll off unchecks every station from another prefecture, so hidden rows keep no
     * checks. Turning it on leaves all check states as they are. Either way every row is redrawn.
     */
    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll

        if (!showAll) {
            for (line in groups) {
                for (station in line.stations) {
                    if (prefectureCd != station.prefectureCd) {
                        station.isChecked = false
                    }
                }
            }
        }

        notifyDataSetChanged()
    }

    val inflater: LayoutInflater
    private val context: Context = context

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups[groupPosition].stations[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * A reused convertView keeps the checkbox setup from its first inflation; only a new view runs
     * the let block.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val rview = convertView ?: DataBindingUtil.inflate<ViewDataBinding>(inflater,
            R.layout.fragment_buy_msstationchoice_child_listitem,
            parent,
            false)
            .let {
                it as MsStationChoiceChildItemBinding
                it.root.apply {
                    // With showCheckBox set, the checkbox stays in the layout but is invisible and
                    // its width is narrowed to 10 pixels.
                    if (showCheckBox) {
                        it.checkBox.visibility = View.INVISIBLE
                        it.checkBox.layoutParams = it.checkBox.layoutParams.apply {
                            width = 10
                        }
                    }
                    // The binding kept in the tag is read back below, so convertView must come
                    // from this same child layout.
                    tag = it
                }
            }

        val binding = rview.tag as MsStationChoiceChildItemBinding
        val station = getChild(groupPosition, childPosition) as StationChoiceStationDto

        // チェックボックスの設定
        binding.checkBox.isChecked = station.isChecked

        // 背景の設定
        val isChecked = station.isChecked
        rview.setBackgroundColor(ContextCompat.getColor(context,
            if (isChecked) R.color.gl_green2 else R.color.gl_white))

        // ラベルの設定
        val label = SpannableString("${station.label}${station.note}")
        label.setSpan(AbsoluteSizeSpan(DisplayUtil.spToPx(12, rview.context)),
            station.label.length,
            label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same margin is added in getSize and draw, so the width reserved for the note matches
        // the offset it is drawn at.
        val marginStart = DisplayUtil.dpToPx(4, rview.context)
        label.setSpan(
            object : ReplacementSpan() {
                // A rounded rectangle is filled with the transparent colour behind the note, then
                // the note is drawn in black. It is shifted right by marginStart, and its baseline
                // is raised by half the font descent.
                override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
                    val textWidth = paint.measureText(text.subSequence(start, end).toString())
                    val rectF = RectF(x + marginStart,
                        top.toFloat() - paint.fontMetricsInt.top + paint.fontMetricsInt.ascent,
                        x + textWidth + marginStart,
                        bottom.toFloat())
                    paint.color = ContextCompat.getColor(rview.context, android.R.color.transparent)
                    canvas.drawRoundRect(rectF, rectF.height() / 2, rectF.height() / 2, paint)
                    paint.color = ContextCompat.getColor(rview.context, R.color.gl_black)
                    canvas.drawText(text,
                        start,
                        end,
                        x + marginStart,
                        y - (paint.fontMetricsInt.descent / 2.toFloat()),
                        paint)
                }

                // The reserved width is the note's measured width plus the margin. fm is left
                // unchanged, so the line height does not depend on this span.
                override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
                    val measures = paint.measureText(text.subSequence(start, end).toString())
                    return (measures + marginStart).toInt()
                }
            },
            station.label.length,
            label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.stationLabel.apply {
            text = label
        }

        // 区切り線の設定
        val space = binding.topBorder                         //一番上の枠線
        val checkbox = binding.checkBox
        val label2 = binding.stationLabel

        // Rows from other prefectures stay in the list but have their contents set to GONE while
        // showAll is off.
        if (!showAll && prefectureCd != station.prefectureCd) {
            space.visibility = View.GONE
            checkbox.visibility = View.GONE
            label2.visibility = View.GONE
        } else {
            space.visibility = View.VISIBLE
            // This repeats the inflation-time rule, because a reused view may still have the
            // checkbox set to GONE from an earlier hidden station.
            checkbox.visibility = if (showCheckBox) View.INVISIBLE else View.VISIBLE
            label2.visibility = View.VISIBLE
        }

        return rview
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
        val rview = convertView ?: DataBindingUtil.inflate<ViewDataBinding>(inflater,
            R.layout.fragment_buy_msstationchoice_group_listitem,
            parent,
            false)
            .let {
                it as MsStationChoiceGroupItemBinding
                it.root.apply {
                    if (showCheckBox) {
                        it.checkBox.visibility = View.INVISIBLE
                        it.checkBox.layoutParams = it.checkBox.layoutParams.apply {
                            width = 10
                        }
                    }
                    tag = it
                }
            }

        val binding = rview.tag as MsStationChoiceGroupItemBinding
        val line = getGroup(groupPosition) as StationChoiceLineDto

        // 会社ラベルの非表示設定
        val sameCompanyFlag = groupPosition != DEFAULT_INDEX &&
                (line.companyName == groups[groupPosition - 1].companyName)

        if (sameCompanyFlag) {
            binding.companyName.visibility = View.GONE
            binding.lineDivider.visibility = View.VISIBLE
        } else {
            binding.companyName.visibility = View.VISIBLE
            binding.companyName.text = line.companyName
            binding.lineDivider.visibility = View.GONE
        }

        // チェックボックスの設定
        val hasCheckedStation = line.stations
            .any {
                it.isChecked
            }

        binding.checkBox.apply {
            isChecked = hasCheckedStation
            // A new listener is attached on each bind, so that a reused view acts on its current
            // groupPosition and binding.
            setOnClickListener(GroupCheckListener(this@MsStationChoiceAdapter,
                groupPosition,
                binding))
        }

        // 背景の設定
        rview.setBackgroundColor(ContextCompat.getColor(context,
            if (hasCheckedStation) R.color.gl_green2 else R.color.gl_white))


        // ラインボタンの設定
        binding.lineName.apply {
            text = line.lineName
            // The right-hand drawable is an up arrow when the group is expanded and a down arrow
            // when it is collapsed.
            setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                if (isExpanded) {
                    R.drawable.ic_ms_icon_normal_18px_arrow_up_green
                } else {
                    R.drawable.ic_ms_icon_normal_18px_arrow_down_green
                },
            0)
        }


        return rview

    }

    /**
     * The ids are simply the positions returned by getGroupId and getChildId.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    // グループ単位のチェックボタンと連動する子アイテムの一括チェック処理
    class GroupCheckListener(
        adapter: MsStationChoiceAdapter,
        groupIndex: Int,
        binding: MsStationChoiceGroupItemBinding
    ) : View.OnClickListener {

        private val adapter: MsStationChoiceAdapter = adapter
        private val groupIndex: Int = groupIndex
        private val binding: MsStationChoiceGroupItemBinding = binding

        override fun onClick(v: View?) {
            val checkBox = v as CheckBox

            // When the filter leaves no station in this line, it returns without touching the
            // data, the background or the listener.
            if (adapter.groups[groupIndex].stations
                    .filter {
                        adapter.showAll || adapter.prefectureCd == it.prefectureCd
                    }.isEmpty()
            ) {
                return
            }

            // チェックボタンの状態によって背景色を変更する
            if (checkBox.isChecked) {
                // The green3 background is set at once. notifyDataSetChanged below rebinds the
                // row, and getGroupView then sets green2 or white from the data.
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(adapter.context,
                        R.color.gl_green3))
            } else {
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(adapter.context,
                        R.color.gl_white))
            }

            // チェックボタンの状態に合わせて子アイテムをチェックする
            adapter.groups[groupIndex].stations
                .filter {
                    adapter.showAll || adapter.prefectureCd == it.prefectureCd
                }
                .forEach {
                    it.isChecked = checkBox.isChecked
                }

            // The listener is called after the stations are updated, so it reads the new states.
            adapter.groupCheckClickListener?.onGroupChecked(groupIndex, checkBox.isChecked)

            // The redraw rebinds the child rows and the group checkbox from the updated DTOs.
            adapter.notifyDataSetChanged()
        }
    }

}
