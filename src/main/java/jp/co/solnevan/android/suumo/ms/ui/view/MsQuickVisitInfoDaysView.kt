/*
 * Shows up to six upcoming visit days as a grid, with a weekday header row over a row of date
 * cells that each carry an availability icon. The companion's toVisitItems turns a response DTO
 * into VisitItem values, and setup lays them out in a six-column GridLayout. Day cells whose
 * status allows booking report clicks to the ActionListener, while the separate other-date link
 * reports through onOtherDateLinkClick. An ActionListener must be assigned before any click
 * handler runs, because the listener property is lateinit.
 */
package jp.co.solnevan.android.suumo.ms.ui.view

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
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
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoDaysViewBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoDaysViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoDaysViewHeaderItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class MsQuickVisitInfoDaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()

    private val binding: MsQuickVisitInfoDaysViewBinding

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The lambda reads binding only on first access, which happens after init has assigned it, so
     * the lazy wrapper lets the delegate be declared before binding exists.
     */
    private val itemsLayoutLazy: Lazy<GridLayout> = lazy { binding.itemsLayout }

    private val itemsLayout: GridLayout by itemsLayoutLazy

    private val otherDateLinkViewLazy: Lazy<TextView> = lazy { binding.otherDateText }

    private val otherDateLinkView: TextView by otherDateLinkViewLazy

    /** アクションリスナー */
    lateinit var listener: ActionListener
    /**
     * Assigned at the end of setup, and only when setup receives a non-empty list.
     */
    var dateHankyoSuffixTag: String? = null
    private var otherDateHankyoSuffixTag: String? = null

    /**
     * Starting at -1, which matches no real month, makes the first cell always show its month. The
     * value is kept across setup calls, so a later call compares its first item with the last
     * month shown before.
     */
    private var previousMonth = -1

    /**
     * Property initializers run in declaration order before this block, so layoutInflater and
     * bindingComponent are already set when the layout is inflated.
     */
    init {
        binding = DataBindingUtil.inflate<MsQuickVisitInfoDaysViewBinding>(
            layoutInflater, R.layout.ui_msquickvisitinfodaysview, this, true, bindingComponent,
        ).apply {
            // Six columns hold one header cell and one day cell per column in each row.
            itemsLayout.columnCount = 6
            setClickListener(ViewClickListener(this@MsQuickVisitInfoDaysView, 19))
        }
    }

    /**
     * The tag combines the fixed prefix with the suffix stored by setup, and it is set before the
     * listener is called so the listener can read it from the view. It throws if no listener has
     * been assigned yet.
     */
    fun onOtherDateLinkClick() {
        otherDateLinkView.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku$otherDateHankyoSuffixTag")
        listener.onOtherDateLinkClick(otherDateLinkView)
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    fun setup(
        visitItems: List<VisitItem>?,
        dateHankyoSufixTag: String,
        otherDateHankyoSufixTag: String,
    ) {
        // Returning early leaves the grid hidden state and both suffix tags unchanged.
        if (visitItems.isNullOrEmpty()) {
            return
        }

        itemsLayout.visibility = VISIBLE

        visitItems.forEachIndexed { index, visitItem ->
            if (index < 6) {
                val calendar = visitItem.calendar

                val headerItemBinding = DataBindingUtil.inflate<MsQuickVisitInfoDaysViewHeaderItemBinding>(
                    layoutInflater, R.layout.ui_msquickvisitinfodaysview_header_item, itemsLayout, false, bindingComponent)
                val textView = headerItemBinding.weekTextView
                textView.text = SimpleDateFormat("E", Locale.JAPAN).format(calendar.time)
                val color = when (calendar[Calendar.DAY_OF_WEEK]) {
                    Calendar.SUNDAY ->
                        ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                    Calendar.SATURDAY ->
                        ContextCompat.getColor(context, R.color.gl_deep_blue)
                    else ->
                        ContextCompat.getColor(context, R.color.gl_black)
                }
                headerItemBinding.weekTextView.setTextColor(color)

                val headerItemView = headerItemBinding.root
                val headerItemLayoutParams = headerItemView.layoutParams as GridLayout.LayoutParams
                // A zero width with a column weight of 1f makes the six columns share the grid
                // width equally.
                headerItemLayoutParams.width = 0
                headerItemLayoutParams.columnSpec = GridLayout.spec(index, 1f)
                headerItemLayoutParams.rowSpec = GridLayout.spec(1)
                headerItemView.layoutParams = headerItemLayoutParams
                itemsLayout.addView(headerItemView)
            }

            val itemBinding = DataBindingUtil.inflate<MsQuickVisitInfoDaysViewBodyItemBinding>(
                layoutInflater, R.layout.ui_msquickvisitinfodaysview_body_item, itemsLayout, false, bindingComponent)
            val container = itemBinding.container
            container.tag = visitItem

            // Calendar.MONTH counts from zero, so January is 0 and becomes 1 here.
            val month = visitItem.calendar[Calendar.MONTH] + 1
            // The month is shown on the first cell and whenever the month differs from the
            // previous cell; otherwise only the day number is shown.
            val format = if (month != previousMonth) {
                "M/d"
            } else {
                "d"
            }
            val dayText = SimpleDateFormat(format, Locale.JAPAN).format(visitItem.calendar.time)
            val calendar = visitItem.calendar
            val textView = itemBinding.dateTextView
            textView.text = dayText
            previousMonth = month
            // The holiday check comes first, so a holiday that falls on a Saturday is shown in red
            // rather than blue.
            val color = when {
                visitItem.isHoliday ->
                    ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY ->
                    ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                calendar[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY ->
                    ContextCompat.getColor(context, R.color.gl_deep_blue)
                else ->
                    ContextCompat.getColor(context, R.color.gl_black)
            }
            itemBinding.dateTextView.setTextColor(color)

            // A status with no entry in the map leaves the image view with whatever the layout
            // sets.
            statusIconResources[visitItem.reservedStatus]?.let {
                itemBinding.statusImageView.setImageResource(it)
            }

            // Only statuses "1" and "2" get a click handler. The handler reads the item back from
            // the container tag at click time, and every other status disables the container
            // instead.
            if (visitItem.reservedStatus in enabledReservedStatuses) {
                itemBinding.setClickHandler(View.OnClickListener {
                    listener.onVisitItemClick(itemBinding.container.tag as VisitItem, it)
                })
            } else {
                itemBinding.container.isEnabled = false
            }

            // row 1 holds the day-of-week headers, so body rows start at 2
            val row = Math.ceil(((index + 1) / 6f).toDouble()).toInt()
            val itemView = itemBinding.root
            val itemViewLayoutParams = itemView.layoutParams as GridLayout.LayoutParams
            itemViewLayoutParams.width = 0
            // For example, index 7 gives row ceil(8 / 6) = 2, so the cell goes in column 7 - 6 = 1
            // of grid row 3.
            itemViewLayoutParams.columnSpec = GridLayout.spec(index - (row - 1) * 6, 1f)
            itemViewLayoutParams.rowSpec = GridLayout.spec(row + 1)
            itemView.layoutParams = itemViewLayoutParams
            itemsLayout.addView(itemView)
        }

        // Both suffixes are stored only after every cell has been added.
        this.dateHankyoSuffixTag = dateHankyoSufixTag
        this.otherDateHankyoSuffixTag = otherDateHankyoSufixTag
    }

    interface ActionListener {
        fun onVisitItemClick(visitItem: VisitItem, target: View)
        fun onOtherDateLinkClick(target: TextView)
    }

    /**
     * Data-class equality covers only the three constructor values; calendar is derived from
     * targetDateString.
     */
    data class VisitItem(
        val targetDateString: String,
        val isHoliday: Boolean,
        val reservedStatus: String,
    ) {
        /**
         * The date string must be in yyyyMMdd form. If parse throws ParseException, the
         * constructor fails, and toVisitItems relies on that to stop.
         */
        val calendar: Calendar = Calendar.getInstance().apply {
            time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(targetDateString)
        }
    }

    companion object {
        /**
         * Statuses "1" and "2" are the only ones that make a day cell clickable.
         */
        private val enabledReservedStatuses = mutableListOf("1", "2") // 予約可 or 残りわずか
        /**
         * This map is shared by every instance because it lives in the companion object.
         */
        val statusIconResources = mutableMapOf(
            "0" to R.drawable.ic_ui_buy_msquickvisitinfo_telephone, // 指定日の空き状況はお電話でお問合せ下さい
            "1" to R.drawable.ic_ui_buy_msquickvisitinfo_available, // 空きあり/予約可
            "2" to R.drawable.ic_ui_buy_msquickvisitinfo_few, // 残りわずか
            "3" to R.drawable.ic_ui_buy_msquickvisitinfo_full, // 満枠
            "4" to R.drawable.ic_ui_buy_msquickvisitinfo_unavailable, // 対応不可
        )

        /**
         * Returns null for a null DTO, when MsDetailUtil reports quick visit as unavailable, or
         * when the status list is empty. Otherwise it returns at most six items in list order.
         */
        fun toVisitItems(dto: MsQuickVisitInfoResponseDto?): List<VisitItem>? {
            if (dto == null) return null
            if (!MsDetailUtil.isQuickVisitAvailable(dto)) return null
            val yoyakuAkiJokyoList = dto.yoyakuAkiJokyoList.takeIf { it.isNotEmpty() } ?: return null

            val visitItems = ArrayList<VisitItem>()
            for ((index, jokyo) in yoyakuAkiJokyoList.withIndex()) {
                // The cap of six matches the single row of six header cells that setup builds.
                if (index >= 6) break
                try {
                    visitItems.add(
                        VisitItem(
                            targetDateString = jokyo.yoyakuUktDate,
                            isHoliday = "1" == jokyo.yoyakuUktDateHolidayFlg,
                            reservedStatus = jokyo.akiJokyoKbn)
                    )
                } catch (e: ParseException) {
                    // stop at the first unparsable date and keep the items built so far
                    break
                }
            }
            // The list can be empty when the first date fails to parse. In that case setup still
            // shows the grid, but it adds no cells.
            return visitItems
        }
    }
}
