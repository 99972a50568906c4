/*
 * Shows visit-reservation slots as a week-by-week grid with seven columns. setup() puts weekday
 * headers for the first seven items in grid row 1 and one body cell per item in the rows below. It
 * colours dates by weekday and holiday, and attaches tap handling only to reservable status codes.
 * Taps go to the ActionListener, which must be set through setActionListener before any tap
 * because the field is lateinit. The companion's parseVisitInfo turns the response DTO into the
 * VisitInfo that setup() takes, or returns null.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewHeaderItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import kotlin.math.ceil

/**
 * 物件詳細[MsQuickVisitInfoView]用サブレイアウト
 */
class MsQuickVisitInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** [LayoutInflater] */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /** [DataBindingUtil]利用時に必要な定義 */
    private val bindingComponent = SuumoBindingComponent()

    /** 来店予約枠の表示領域 */
    private val itemsLayout: GridLayout

    /** 来店予約枠についての補足文言の表示領域 */
    private val remarksLayout: LinearLayout

    /** 他日予約枠の表示領域 */
    private val otherDateTextView: TextView

    /** 来店予約枠タップ時のイベントを通知する[ActionListener] */
    private lateinit var actionListener: ActionListener

    /**
     * 日付枠の反響用サフィックスタグ
     */
    var dateSuffixTag: String? = null
    /**
     * 他日枠の反響用サフィックスタグ
     */
    var otherDateSuffixTag: String? = null

    init {
        // The layout is inflated and attached to this FrameLayout, and the child views are kept in
        // fields because setup() fills them later.
        val binding: MsQuickVisitInfoViewBinding = DataBindingUtil.inflate(inflater, R.layout.ui_msquickvisitinfoview, this, true, bindingComponent)

        this.itemsLayout = binding.itemsLayout
        // Seven columns means each grid row holds exactly one week of consecutive items.
        binding.itemsLayout.columnCount = SHOWING_COLUMN_NUM

        this.remarksLayout = binding.remarksLayout

        this.otherDateTextView = binding.otherdateTextView

        // 他日予約枠タップ時の通知
        binding.setItemClickListener(View.OnClickListener {
            // actionListener is lateinit, so a tap before setActionListener has been called throws
            // UninitializedPropertyAccessException.
            actionListener.onOtherDateClick(it)
        })
    }

    /**
     * 来店予約枠のタップイベントを通知する[ActionListener]を設定する
     *
     * @param listener 通知先
     */
    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    /**
     * 来店予約枠の表示
     * @param visitInfo 表示する来店予約情報
     * @param isDisplayRemarks 枠説明文の表示フラグ
     * @param dateHankyoSufixTag 日付枠の反響用サフィックスタグ
     * @param otherDateHankyoSufixTag 他日枠の反響用サフィックスタグ
     *
     */
    fun setup(visitInfo: VisitInfo?, isDisplayRemarks: Boolean, dateHankyoSufixTag: String, otherDateHankyoSufixTag: String) {
        // A null or empty input returns before any visibility change or tag assignment, so the
        // view keeps whatever state it already had.
        if (visitInfo == null || visitInfo.visitItems.isEmpty()) {
            return
        }

        itemsLayout.visibility = View.VISIBLE
        // This is integer ceiling division plus two rows: 10 items give (10 + 6) / 7 = 2 week
        // rows, so rowCount is 4, covering the header in row 1 and body rows 2 to 3.
        itemsLayout.rowCount = (visitInfo.visitItems.size + SHOWING_COLUMN_NUM - 1) / SHOWING_COLUMN_NUM + 2

        remarksLayout.visibility = if (isDisplayRemarks) View.VISIBLE else View.GONE

        otherDateTextView.visibility = if (visitInfo.hasOtherSlot) View.VISIBLE else View.GONE

        visitInfo.visitItems.forEachIndexed { index, visitItem ->
            val position = index + 1

            // Only the first seven items produce headers, so the header weekdays come from the
            // first week's dates and are reused for every row below.
            if (index < SHOWING_COLUMN_NUM) {
                val binding = DataBindingUtil.inflate(inflater, R.layout.ui_msquickvisitinfoview_header_item, itemsLayout, false, bindingComponent) as MsQuickVisitInfoViewHeaderItemBinding
                val targetDate = visitItem.date
                binding.dayOfWeekTextView.text = SimpleDateFormat("E", Locale.JAPAN).format(targetDate.time)
                // The header colour looks only at the weekday: Saturday is blue, Sunday is red,
                // and every other day is dark gray. The holiday flag is not checked here, unlike
                // in the body cells.
                val dateTextColor = if (targetDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    ContextCompat.getColor(context, R.color.color_blue_1)
                } else if (targetDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    ContextCompat.getColor(context, R.color.color_red_1)
                } else {
                    ContextCompat.getColor(context, R.color.dark_gray)
                }
                binding.dayOfWeekTextView.setTextColor(dateTextColor)

                val headerView = binding.root
                val headerParams = headerView.layoutParams as GridLayout.LayoutParams
                // A zero width combined with the 1f column weight splits the grid width equally
                // among the seven columns.
                headerParams.width = 0
                headerParams.columnSpec = GridLayout.spec(index, 1f)
                // Headers always go in row 1, while body cells start at row 2.
                headerParams.rowSpec = GridLayout.spec(1)
                headerView.layoutParams = headerParams

                itemsLayout.addView(headerView)
            }

            val binding = DataBindingUtil.inflate(inflater, R.layout.ui_msquickvisitinfoview_body_item, itemsLayout, false, bindingComponent) as MsQuickVisitInfoViewBodyItemBinding
            // The item is stored as the cell's tag so the click handler can read it back without
            // capturing the loop variable.
            binding.itemLayout.tag = visitItem

            val label = SimpleDateFormat("M/d", Locale.JAPAN).format(visitItem.date.time)
            binding.dateTextView.text = label

            // The holiday check comes first, so a holiday that falls on a Saturday is shown in
            // red, not blue.
            val textColor = if (visitItem.holiday) {
                ContextCompat.getColor(context, R.color.color_red_1)
            } else if (visitItem.date.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                ContextCompat.getColor(context, R.color.color_blue_1)
            } else if (visitItem.date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                ContextCompat.getColor(context, R.color.color_red_1)
            } else {
                ContextCompat.getColor(context, R.color.dark_gray)
            }
            binding.dateTextView.setTextColor(textColor)

            // A status with no entry in statusIconMap leaves the image that the item layout
            // already has.
            val iconResId = statusIconMap[visitItem.status]
            if (iconResId != null) {
                binding.statusImageView.setImageResource(iconResId)
            }

            // Only statuses "1" and "2" get a click listener, so tapping cells with other statuses
            // is never reported to actionListener.
            if (visitItem.status in reservableCodes) {
                binding.setItemClickListener(View.OnClickListener {
                    this@MsQuickVisitInfoView.actionListener.onVisitItemClick(binding.itemLayout.tag as VisitItem, binding.itemLayout);
                })
            }

            // position is 1-based. For index 8, position is 9, rowNum is ceil(9 / 7) = 2, the
            // column is 8 - 7 = 1, and the grid row is 3. For index 6, rowNum is 1, the column is
            // 6, and the grid row is 2.
            val rowNum = ceil((position / SHOWING_COLUMN_NUM.toFloat()).toDouble()).toInt()
            val bodyView = binding.root
            val bodyParams = bodyView.layoutParams as GridLayout.LayoutParams
            bodyParams.width = 0
            bodyParams.columnSpec = GridLayout.spec(index - (rowNum - 1) * SHOWING_COLUMN_NUM, 1f)
            bodyParams.rowSpec = GridLayout.spec(rowNum + 1)
            bodyView.layoutParams = bodyParams
            itemsLayout.addView(bodyView)
        }
        // The suffix tags are stored only when setup gets past the early return.
        dateSuffixTag = dateHankyoSufixTag
        otherDateSuffixTag = otherDateHankyoSufixTag
    }


    class VisitInfo constructor(
            /** 他枠予約フラグ */
            var hasOtherSlot: Boolean = false,

            /** 来店予約状況のリスト */
            var visitItems: List<VisitItem> = listOf()
    )

    /**
     * Each instance holds one parsed day, its holiday flag and its raw status code. A targetDate
     * that cannot be parsed makes the constructor throw ParseException.
     */
    class VisitItem @Throws(ParseException::class) constructor(targetDate: String, reservedStatus: String, holiday: Boolean) {

        /** 日付 */
        val date: Calendar = Calendar.getInstance()

        /** 日付が祝日(休日)か否か */
        val holiday: Boolean

        /** 予約状態 */
        val status: String

        init {
            val df = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
            // The string is parsed as yyyyMMdd in the Japanese locale. SimpleDateFormat is lenient
            // by default, so out-of-range month or day values roll over instead of throwing.
            this.date.time = df.parse(targetDate)
            this.holiday = holiday
            this.status = reservedStatus
        }
    }

    /**
     * 来店予約枠のタップイベントを通知する
     */
    interface ActionListener {
        /**
         * 来店予約枠のタップイベント通知
         *
         * @param visitItem 来店予約枠
         * @param container 表示領域
         */
        fun onVisitItemClick(visitItem: VisitItem, container: FrameLayout)

        /**
         * 他日予約枠のタップイベント通知
         *
         * @param view タップされたView
         */
        fun onOtherDateClick(view: View)
    }

    companion object {

        /** １行あたりの列数（１週間分） */
        private const val SHOWING_COLUMN_NUM = 7

        /**
         * 来店予約の予約可能状態を示すID
         *
         * 1：空き
         * 2：残りわずか
         */
        private val reservableCodes: List<String> = mutableListOf("1", "2")

        /**
         * 来店予約状態IDとアイコンリソースIDの対応表
         *
         * 0：お電話
         * 1：空き
         * 2：残りわずか
         * 3：満了
         * 4：受付対象外
         */
        private val statusIconMap: Map<String, Int> = mutableMapOf(
                "0" to R.drawable.ic_ui_buy_msquickvisitinfo_telephone,
                "1" to R.drawable.ic_ui_buy_msquickvisitinfo_available,
                "2" to R.drawable.ic_ui_buy_msquickvisitinfo_few,
                "3" to R.drawable.ic_ui_buy_msquickvisitinfo_full,
                "4" to R.drawable.ic_ui_buy_msquickvisitinfo_unavailable
        )

        /**
         * [MsQuickVisitInfoResponseDto]を[MsQuickVisitInfoView]の表示に使う[VisitInfo]に変換する
         *
         * @param dto 来店予約状況のレスポンス
         *
         * @return [VisitInfo]、変換に失敗した場合はnull
         */
        fun parseVisitInfo(dto: MsQuickVisitInfoResponseDto): VisitInfo? {
            // The result is null whenever the MsDetailUtil availability check returns false.
            if (!MsDetailUtil.isQuickVisitAvailable(dto)) {
                return null
            }
            if (dto.yoyakuAkiJokyoList.isEmpty()) {
                return null
            }

            val visitItems = mutableListOf<VisitItem>()
            // A single date that cannot be parsed discards the whole list and makes the result
            // null.
            for (response in dto.yoyakuAkiJokyoList) {
                try {
                    visitItems.add(VisitItem(response.yoyakuUktDate, response.akiJokyoKbn, "1".equals(response.yoyakuUktDateHolidayFlg)))
                } catch (e: ParseException) {
                    return null
                }
            }
            // Only the exact string "1" enables the other-date slot, so a null or any other value
            // gives false.
            val hasOtherSlot = "1".equals(dto.sonotaYoyakuWakuUmuFlg)
            return VisitInfo(hasOtherSlot, visitItems)
        }
    }
}
