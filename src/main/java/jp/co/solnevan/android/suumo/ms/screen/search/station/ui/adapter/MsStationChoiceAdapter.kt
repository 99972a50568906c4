/*
 * Backs an expandable list whose groups are line records from the groups list and whose children
 * are the station records inside each one. Group rows show a company heading only when it differs
 * from the previous group's, and they look checked when any of their stations is checked. Station
 * rows show the label followed by a smaller, offset note. Rows from other prefectures are
 * collapsed unless the filter flag is on. Checked state is stored on the station objects, so
 * setPrefectureFilterOn changes it there and each bind reads it back.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.station.ui.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsStationChoiceChildItemBinding
import jp.co.solnevan.android.suumo.databinding.MsStationChoiceGroupItemBinding
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceLineDto
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceStationDto
import jp.co.solnevan.android.suumo.ms.screen.search.station.ui.fragment.MsStationChoiceFragment
import calvizo.core.util.DisplayUtil
import melnetor.ChoiceClickListener

/**
 * 沿線選択画面アダプタクラス
 */
class MsStationChoiceAdapter(
    val context: FragmentActivity,
    val groups: ArrayList<StationChoiceLineDto>,
    val prefectureCd: String,
    // true のときチェックボックスを非表示にする
    val showCheckBox: Boolean,
    val fragment: MsStationChoiceFragment?
) : BaseExpandableListAdapter() {

    /**
     * Built once from the activity and reused to inflate every group and child row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // 絞込都道府県スイッチ
    @JvmField var prefectureFilterOn: Boolean = false

    interface OnGroupCheckClickListener {
    }

    /**
     * Turning the filter off unchecks every station whose prefectureCd differs from this
     * adapter's, so rows that getChildView is about to hide are not left selected.
     */
    fun setPrefectureFilterOn(on: Boolean) {
        this.prefectureFilterOn = on
        if (!on) {
            groups.forEach {
                it.stations.forEach { station ->
                    if (prefectureCd != station.prefectureCd) {
                        station.isChecked = false
                    }
                }
            }
        }
        // Needed so visible rows rebind and pick up both the new flag and the cleared checks.
        notifyDataSetChanged()
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val group = groups[groupPosition]
        return group.stations[childPosition]
    }

    /**
     * Ids are plain positions, so they only stay valid while the groups list keeps its order.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Uses childPosition alone, so the first station of every group reports the same id, 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?,
            parent: ViewGroup?): View {

        var view = convertView
        if (view == null) {
            // Inflation and the checkbox setup below happen only for new rows, and the binding is
            // kept in the view tag so recycled rows skip this block.
            val binding = DataBindingUtil.inflate<MsStationChoiceGroupItemBinding>(inflater, R.layout.fragment_buy_msstationchoice_group_listitem, parent, false, DataBindingUtil.getDefaultComponent())
            view = binding.root

            if (showCheckBox) {
                binding.checkBox.visibility = View.INVISIBLE
                // Shrinks the hidden checkbox to 10 pixels wide so it takes up little horizontal
                // space while staying in the layout.
                val params = binding.checkBox.layoutParams
                params.width = 10
                binding.checkBox.layoutParams = params
            }
            view.tag = binding
        }

        val binding = view.tag as MsStationChoiceGroupItemBinding

        // With company names A, A, B, group 0 shows heading A, group 1 shows only a divider, and
        // group 2 shows heading B.
        val group = groups[groupPosition]

        // 見出し設定
        if (groupPosition != 0 && group.companyName == groups[groupPosition-1].companyName) {
            binding.companyTextView.visibility = View.GONE
            binding.dividerView.visibility = View.VISIBLE
        } else {
            binding.companyTextView.text = group.companyName
            binding.companyTextView.visibility = View.VISIBLE
            binding.dividerView.visibility = View.GONE
        }

        // A group counts as checked if any one of its stations is checked, so a partly checked
        // line still shows a ticked box.
        val checked = group.stations.any({ it.isChecked })

        // チェック状態設定
        binding.checkBox.isChecked = checked
        // 路線のチェックを表示中の駅すべてに反映する
        binding.checkBox.setOnClickListener(ChoiceClickListener(this, groupPosition, binding, 1))
        // The background is set on every bind, because a recycled row may still carry the previous
        // group's colour.
        view.setBackgroundColor(ContextCompat.getColor(context, if (checked) R.color.gl_green2 else R.color.gl_white))

        // ラベル設定
        val label = group.lineName
        binding.labelTextView.text = label

        // 展開状態に応じて矢印の向きを切り替える
        if (isExpanded) {
            binding.labelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ms_icon_normal_18px_arrow_up_green, 0)
        } else {
            binding.labelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ms_icon_normal_18px_arrow_down_green, 0)
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup?): View {

        var view = convertView
        if (view == null) {
            val binding = DataBindingUtil.inflate<MsStationChoiceChildItemBinding>(inflater, R.layout.fragment_buy_msstationchoice_child_listitem, parent, false, DataBindingUtil.getDefaultComponent())
            view = binding.root

            if (showCheckBox) {
                binding.checkBox.visibility = View.INVISIBLE
                val params = binding.checkBox.layoutParams
                params.width = 10
                binding.checkBox.layoutParams = params
            }
            view.tag = binding
        }

        val binding = view.tag as MsStationChoiceChildItemBinding
        // The Any returned by getChild is cast back to the station type.
        val station = getChild(groupPosition, childPosition) as StationChoiceStationDto

        binding.checkBox.isChecked = station.isChecked
        view.setBackgroundColor(ContextCompat.getColor(context, if (station.isChecked) R.color.gl_green2 else R.color.gl_white))

        // The note is appended with no separator, and both spans below cover exactly the note,
        // from label.length up to the end.
        val spannable = SpannableString(station.label + station.note)
        // spToPx converts 12 into a pixel size, so the note is drawn smaller than the label.
        spannable.setSpan(AbsoluteSizeSpan(DisplayUtil.spToPx(12, view.context)), station.label.length, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 駅名後ろに隙間を空ける

        // 駅名の後ろの文字の背景色と文字色を変更する
        // わかりにくいけどこれが駅名の後ろにくっついている方のdp
        val marginStart = DisplayUtil.dpToPx(4, view.context)
        val viewContext = view.context
        // Replaces the note's rendering so it is pushed right by marginStart and drawn in black on
        // a transparent rounded background.
        val marginStartSpan = object : ReplacementSpan() {
            override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
                val bgTxtWidth = paint.measureText(text.subSequence(start, end).toString());
                // The rectangle starts marginStart past x, is as wide as the measured note, and
                // runs from an ascent-based top to the line's bottom.
                val rect = RectF(x.plus(marginStart), top - paint.fontMetricsInt.top.toFloat() + paint.fontMetricsInt.ascent, bgTxtWidth.plus(x).plus(marginStart), bottom.toFloat())
                paint.color = ContextCompat.getColor(viewContext, android.R.color.transparent)
                canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)
                paint.color = ContextCompat.getColor(viewContext, R.color.gl_black)
                // The baseline is raised by half the descent, and the text starts at the same
                // offset as the rectangle.
                canvas.drawText(text, start, end, x.plus(marginStart), y - (paint.fontMetricsInt.descent / 2f), paint)
            }

            // If the note measures 30 pixels and marginStart is 8, this reserves 38 pixels, so the
            // following text does not overlap the shifted note.
            override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
                return (paint.measureText(text.subSequence(start, end).toString()) + marginStart).toInt()
            }
        }
        spannable.setSpan(marginStartSpan, station.label.length, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.labelTextView.setText(spannable)

        // 絞込都道府県スイッチオンならそのまま、オフなら他都道府県の駅を非表示
        if (!(prefectureFilterOn || prefectureCd == station.prefectureCd)) {
            // Hidden station rows stay in the count and only their contents are set to GONE.
            binding.dividerView.visibility = View.GONE
            binding.checkBox.visibility = View.GONE
            binding.labelTextView.visibility = View.GONE
        } else {
            // Every bind restores visibility, because a recycled row may have been hidden. The
            // checkbox follows the same showCheckBox rule used at inflation.
            binding.dividerView.visibility = View.VISIBLE
            binding.checkBox.visibility = if (showCheckBox) View.INVISIBLE else View.VISIBLE
            binding.labelTextView.visibility = View.VISIBLE
        }
        return view
    }

    /**
     * Counts every station, including those hidden by the prefecture filter.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val group = groups[groupPosition]
        return group.stations.size
    }

    /**
     * Every station row reports itself as selectable, even when its contents are hidden.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getGroupCount(): Int {
        return groups.size
    }
}
