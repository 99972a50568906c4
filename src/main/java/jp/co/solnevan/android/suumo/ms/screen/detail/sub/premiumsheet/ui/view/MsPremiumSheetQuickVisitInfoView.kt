/*
 * Draws a seven-column calendar grid of visit dates, each with a status icon, plus an "other date"
 * link. setup adds weekday headers taken from the first seven items, then one cell per item,
 * setting each cell's date format and color. Cells with a clickable status pass their VisitItem to
 * listener.onItemClick. The link goes through notifyOtherDateClick, which tags it with "soku" plus
 * the other-date suffix and then calls onOtherDateClick. listener is lateinit, so
 * setActionListener must run before any tap. The grid and link views are looked up lazily by id
 * through QuickVisitLabelSupplier.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewHeaderItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetQuickVisitInfoViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MsPremiumSheetQuickVisitInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Parses targetDate as yyyyMMdd in Locale.JAPAN into a Calendar; a string that does not fit
     * throws ParseException from the constructor.
     */
    class VisitItem @Throws(ParseException::class)
    constructor(targetDate: String, reservedStatus: String, holiday: Boolean) {
        val date: Calendar =
            Calendar.getInstance().apply { time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(targetDate) }
        val holiday: Boolean = holiday
        val status: String = reservedStatus
    }

    /**
     * items is lateinit, so it must be assigned before setup reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    class VisitInfo {
        var hasOtherDate = false
        lateinit var items: ArrayList<VisitItem>
    }

    companion object {
        /**
         * Maps a status code string to its icon; a status not in the map leaves the cell's image
         * as the layout defines it.
         */
        private val statusIcons = mutableMapOf(
            "0" to R.drawable.ic_ui_buy_msquickvisitinfo_telephone, // 電話予約制
            "1" to R.drawable.ic_ui_buy_msquickvisitinfo_available, // 予約可能
            "2" to R.drawable.ic_ui_buy_msquickvisitinfo_few, // 残りわずか
            "3" to R.drawable.ic_ui_buy_msquickvisitinfo_full, // 満席
            "4" to R.drawable.ic_ui_buy_msquickvisitinfo_unavailable // 予約不可
        )
        /**
         * Only cells with these statuses get a click listener; all other statuses are disabled in
         * setup.
         */
        private val clickableStatuses = mutableListOf("1", "2") // 予約可能、残りわずか

        fun notifyOtherDateClick(view: MsPremiumSheetQuickVisitInfoView) {

            // otherDateSuffixTag is assigned at the end of setup, so the tag carries the suffix
            // given in the most recent completed setup call.
            view.otherDateLinkView.setTag(R.integer.common_buy_ms_hankyo_type_tag,"soku" + view.otherDateSuffixTag)
            view.listener.onOtherDateClick(view.otherDateLinkView)
        }
    }

    interface ActionListener {
        fun onItemClick(item: VisitItem, view: View)
        fun onOtherDateClick(view: View)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val binding: MsPremiumSheetQuickVisitInfoViewBinding
    /**
     * The view is found on first access, which comes after init has inflated the layout into this
     * view, so findViewById can resolve the id.
     */
    private val itemsLayoutLazy: Lazy<GridLayout> =
        lazy(QuickVisitLabelSupplier<GridLayout>(R.id.items_layout))
    private val itemsLayout: GridLayout
        get() = itemsLayoutLazy.value
    private val otherDateLinkLazy: Lazy<TextView> =
        lazy(QuickVisitLabelSupplier<TextView>(R.id.other_date_link_view))
    private val otherDateLinkView: TextView
        get() = otherDateLinkLazy.value
    private val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()
    /**
     * Month of the last cell drawn; it persists across setup calls and decides whether the next
     * date shows its month.
     */
    private var lastMonth = -1
    lateinit var listener: ActionListener


    var dateSuffixTag: String? = null
    private var otherDateSuffixTag: String? = null

    init {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_mspremiumsheet_quickvisitinfoview, this, true, bindingComponent)
        // Seven columns match the i % 7 column index used for both headers and cells.
        binding.itemsLayout.columnCount = 7

        binding.listener = View.OnClickListener { notifyOtherDateClick(this) }
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    fun setup(visitInfo: VisitInfo?, dateHankyoSufixTag: String, otherDateHankyoSufixTag: String) {
        // A null visitInfo or empty item list returns before the suffix tags are stored, leaving
        // them unchanged.
        visitInfo ?: return
        if (visitInfo.items.isEmpty()) {
            return
        }

        itemsLayout.visibility = View.VISIBLE
        otherDateLinkView.visibility = if (visitInfo.hasOtherDate) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Worked positions: i=0 gives column 0 and rowIndex ceil(1/7)=1, so rowSpec 2; i=7 gives
        // column 0 and ceil(8/7)=2, so rowSpec 3. Headers sit on row 1, and body rows start at 2.
        for ((i, visitItem) in visitInfo.items.withIndex()) {
            val rowIndex1 = i + 1
            val columnIndex = i % 7
            val rowIndex = Math.ceil((rowIndex1 / 7.0f).toDouble()).toInt()

            // Headers come from the weekdays of the first seven items, so they label the columns
            // correctly only if those items are consecutive days.
            if (i < 7) {
                // ヘッダーを追加
                val headerItemBinding = DataBindingUtil.inflate<DgMsQuickVisitInfoViewHeaderItemBinding>(
                    inflater, R.layout.ui_dg_msquickvisitinfoview_header_item,
                    itemsLayout, false, bindingComponent
                )

                val date = visitItem.date

                val dayOfWeekFormat = SimpleDateFormat("E", Locale.JAPAN)
                val dayOfWeekText = dayOfWeekFormat.format(date.time)
                headerItemBinding.headerTextView.text = dayOfWeekText

                var color = ContextCompat.getColor(context, R.color.gl_black)
                if (date[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
                    color = ContextCompat.getColor(context, R.color.gl_deep_blue)
                } else if (date[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                    color = ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                }
                headerItemBinding.headerTextView.setTextColor(color)

                val view = headerItemBinding.root

                val layoutParams = view.layoutParams as GridLayout.LayoutParams
                // A width of 0 with weight 1f makes the seven columns share the grid width
                // equally.
                layoutParams.width = 0
                layoutParams.columnSpec = GridLayout.spec(columnIndex, 1f)
                layoutParams.rowSpec = GridLayout.spec(1)
                view.layoutParams = layoutParams

                itemsLayout.addView(view)
            }

            val month = visitItem.date[Calendar.MONTH] + 1
            val itemBinding: DgMsQuickVisitInfoViewBodyItemBinding =
                DataBindingUtil.inflate(inflater, R.layout.ui_dg_msquickvisitinfoview_body_item, itemsLayout, false, bindingComponent)
            // The click listener reads the VisitItem back from this tag.
            itemBinding
                .frameLayout
                .tag = visitItem

            // The month is shown only when it differs from the previous cell's month. For example,
            // a run crossing a month boundary shows "M/d" on its first cell, "d" after that, and
            // "M/d" again on the first day of the next month.
            val dateFormat = if (month == lastMonth) {
                "d"
            } else {
                "M/d"
            }
            val dateStr = SimpleDateFormat(dateFormat, Locale.JAPAN).format(visitItem.date.time)
            itemBinding.dateTextView.text = dateStr
            lastMonth = month

            var color = ContextCompat.getColor(context, R.color.gl_black)
            // A holiday is checked first, so a Saturday holiday is shown red, not blue.
            if (visitItem.holiday) {
                color = ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
            } else if (visitItem.date[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
                color = ContextCompat.getColor(context, R.color.gl_deep_blue)
            } else if (visitItem.date[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                color = ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
            }
            itemBinding.dateTextView.setTextColor(color)

            val iconId = statusIcons[visitItem.status]
            if (iconId != null) {
                itemBinding.statusImageView.setImageResource(iconId)
            }
            if (clickableStatuses.contains(visitItem.status)) {
                itemBinding.clickListener = View.OnClickListener {
                    listener.onItemClick(itemBinding.frameLayout.tag as VisitItem, it)
                }
            } else {
                // Disabled cells stay visible but take no taps.
                itemBinding.frameLayout.isEnabled = false
            }

            val view = itemBinding.root
            val layoutParams = view.layoutParams as GridLayout.LayoutParams
            layoutParams.width = 0
            layoutParams.columnSpec = GridLayout.spec(columnIndex, 1f)
            layoutParams.rowSpec = GridLayout.spec(rowIndex + 1)
            view.layoutParams = layoutParams

            itemsLayout.addView(view)
        }

        // The suffixes are stored only after all cells have been laid out.
        dateSuffixTag = dateHankyoSufixTag
        otherDateSuffixTag = otherDateHankyoSufixTag
    }

    /**
     * An inner class, so findViewById runs on this view; each instance serves as the initializer
     * for a lazy view lookup.
     */
    inner class QuickVisitLabelSupplier<T : View>(private val id: Int) : () -> T {
        override fun invoke(): T = findViewById<T>(id)
    }

}
