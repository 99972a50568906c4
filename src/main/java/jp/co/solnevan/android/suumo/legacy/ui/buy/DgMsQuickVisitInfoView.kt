/*
 * Shows quick-visit reservation slots as a seven-column grid. createVisitInfo turns the response
 * DTO into a VisitInfo, and setup builds a weekday header from the first seven items with one
 * dated cell per item beneath it. Each cell's date is coloured for holidays and weekends, and its
 * icon is picked by status code. Only codes in clickableStatusCodes send taps to the
 * ActionListener; other cells are disabled. The other-date link shows only when the response flags
 * it. setActionListener must be called before any tap.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBinding
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewHeaderItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import kotlin.math.ceil

/**
 * 来店予約 / インライン
 */
class DgMsQuickVisitInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * 予約アクション
     */
    interface ActionListener {
        /**
         * 項目がクリック
         */
        fun onVisitItemClick2(item: VisitItem, view: FrameLayout)

        /**
         * 他日ボタンクリック
         */
        fun onOtherDateClick(view: View)
    }

    /**
     * One slot. Building it parses targetDate at once, so an unparsable string throws
     * ParseException from the constructor itself, which is what createVisitInfo catches.
     */
    data class VisitItem(
            // YYYYMMDD
            val targetDate: String,
            val reservedStatus: String,
            val isHoliday: Boolean) {

        /**
         * Parsed with the fixed pattern yyyyMMdd; assigning time replaces the current moment from
         * getInstance with the parsed day at midnight in the default time zone.
         */
        val date: Calendar = Calendar.getInstance().apply {
            time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(targetDate)
        }
    }

    /**
     * Mutable holder filled by createVisitInfo; setup walks visitItems in order, and that order
     * alone decides each cell's grid position.
     */
    class VisitInfo {
        var visitItems: List<VisitItem> = emptyList()
        var hasOtherDateLink: Boolean = false
    }

    companion object {

        /**
         * 操作可能の項目ステータスコード
         */
        val clickableStatusCodes = mutableListOf("1", "2")

        /**
         * 項目のステータスコードとアイコンIDのMap
         */
        private val statusIconResIds= mutableMapOf<String, Int>(
                Pair("0", R.drawable.ic_ui_buy_msquickvisitinfo_telephone),
                Pair("1", R.drawable.ic_ui_buy_msquickvisitinfo_available),
                Pair("2", R.drawable.ic_ui_buy_msquickvisitinfo_few),
                Pair("3", R.drawable.ic_ui_buy_msquickvisitinfo_full),
                Pair("4", R.drawable.ic_ui_buy_msquickvisitinfo_unavailable))

        /**
         * 来店予約の Visit Info の作成
         */
        fun createVisitInfo(msQuickVisitInfoDto: MsQuickVisitInfoResponseDto): VisitInfo? {
            // Stays null when the availability check fails or the slot list is empty, so callers
            // get null both for nothing to show and for a bad date.
            var visitInfo: VisitInfo? = null
            if (MsDetailUtil.isQuickVisitAvailable(msQuickVisitInfoDto) && !msQuickVisitInfoDto.yoyakuAkiJokyoList.isEmpty()) {
                val visitItems = ArrayList<VisitItem>()
                msQuickVisitInfoDto.yoyakuAkiJokyoList.forEach {
                    // One unparsable date aborts the whole result instead of skipping that slot;
                    // because forEach is inline, the return exits createVisitInfo, not just the
                    // lambda.
                    try {
                        // Only the exact string "1" marks a holiday; any other value, null
                        // included, counts as an ordinary day.
                        val item = VisitItem(it.yoyakuUktDate, it.akiJokyoKbn, "1" == it.yoyakuUktDateHolidayFlg)
                        visitItems.add(item)
                    } catch (e: ParseException) {
                        // 日付のパースに失敗したらnullを返す
                        return null
                    }
                }
                visitInfo = VisitInfo().apply {
                    this.visitItems = visitItems
                    // The other-date link likewise needs the flag to equal "1" exactly.
                    this.hasOtherDateLink = "1" == msQuickVisitInfoDto.sonotaYoyakuWakuUmuFlg
                }
            }
            return visitInfo
        }

    }

    /**
     * Set by setActionListener; being lateinit, a tap before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ActionListener

    var dateHankyoSuffixTag: String? = null

    /**
     * Appended to "soku" when the other-date link is tapped; setup assigns it only after laying
     * out a non-empty item list.
     */
    var otherDateHankyoSuffixTag: String? = null

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Lazy so this property can be declared above binding; it is first read in setup or a click
     * callback, when binding already exists.
     */
    private val itemsLayoutLazy = lazy {
        binding.x
    }
    private val itemsLayout by itemsLayoutLazy

    private val otherDateLinkViewLazy = lazy {
        binding.y
    }
    private val otherDateLinkView by otherDateLinkViewLazy

    /**
     * Month of the last body cell formatted; starting at -1 makes the first cell this view formats
     * show its month.
     */
    private var previousMonth: Int = -1

    private val bindingComponent = SuumoBindingComponent()

    /**
     * Property initializers run top to bottom, so layoutInflater and bindingComponent above must
     * already hold values when this inflation runs; attach true adds the layout to this view.
     */
    private val binding: DgMsQuickVisitInfoViewBinding = DataBindingUtil.inflate(layoutInflater,
            R.layout.ui_dg_msquickvisitinfoview,
            this,
            true,
            bindingComponent)

    init {
        // Seven columns, one per weekday; the column arithmetic in setup assumes exactly this
        // count.
        binding.x.columnCount = 7
        // 他日クリック
        binding.itemClickListener = View.OnClickListener {
            // The tag is written just before each callback, so it carries whatever suffix is
            // current at tap time.
            otherDateLinkView.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku" + otherDateHankyoSuffixTag)
            listener.onOtherDateClick(otherDateLinkView)
        }
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * 表示設定
     */
    fun setup(visitInfo: VisitInfo?,
              dateHankyoSufixTag: String,
              otherDateHankyoSufixTag: String) {
        // A null visitInfo or an empty item list changes nothing: visibility, grid children and
        // suffix tags keep their previous state.
        if (visitInfo != null) {
            val visitItems = visitInfo.visitItems
            if (!visitItems.isEmpty()) {
                itemsLayout.visibility = View.VISIBLE
                otherDateLinkView.visibility = if (visitInfo.hasOtherDateLink) View.VISIBLE else View.GONE
                visitItems.forEachIndexed { index, visitItem ->
                    // ヘッダ項目
                    if (index < 7) {
                        val headerItemBinding: DgMsQuickVisitInfoViewHeaderItemBinding = DataBindingUtil.inflate(layoutInflater,
                                R.layout.ui_dg_msquickvisitinfoview_header_item,
                                itemsLayout,
                                false,
                                bindingComponent)
                        // Pattern "E" with Locale.JAPAN gives the short Japanese weekday name.
                        headerItemBinding.x.text = SimpleDateFormat("E", Locale.JAPAN).format(visitItem.date.time)
                        val textColor = when (visitItem.date[Calendar.DAY_OF_WEEK]) {
                            Calendar.SUNDAY -> {
                                // 赤
                                ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                            }
                            Calendar.SATURDAY -> {
                                // 青
                                ContextCompat.getColor(context, R.color.gl_deep_blue)
                            }
                            else -> {
                                // Default is black
                                ContextCompat.getColor(context, R.color.gl_black)
                            }
                        }
                        headerItemBinding.x.setTextColor(textColor)
                        // ヘッダのカラム設定を７カラムに設定
                        headerItemBinding.root.apply {
                            layoutParams = (layoutParams as GridLayout.LayoutParams).apply {
                                width = 0
                                // Width 0 with weight 1 shares the row equally among the columns;
                                // headers sit in grid row 1 and body rows start at row 2.
                                columnSpec = GridLayout.spec(index, 1f)
                                rowSpec = GridLayout.spec(1)
                            }
                        }
                        itemsLayout.addView(headerItemBinding.root)
                    }
                    // ボディ項目
                    val month = visitItem.date[Calendar.MONTH] + 1
                    val bodyItemBinding: DgMsQuickVisitInfoViewBodyItemBinding = DataBindingUtil.inflate(layoutInflater,
                            R.layout.ui_dg_msquickvisitinfoview_body_item,
                            itemsLayout,
                            false,
                            bindingComponent)
                    bodyItemBinding.x.setTag(visitItem)
                    // Only the first cell of a new month shows the month: a run that crosses into
                    // the next month prints M/d, then d for each later day, then M/d again at the
                    // change.
                    val sdf = SimpleDateFormat(if (month == previousMonth) "d" else "M/d", Locale.JAPAN)
                    bodyItemBinding.y.text = sdf.format(visitItem.date.time)
                    previousMonth = month
                    val textDateColor = when {
                        // Holiday is tested first, so a holiday falling on Saturday is red, not
                        // blue.
                        visitItem.isHoliday -> {
                            //休日は赤に
                            ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                        }
                        visitItem.date[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY -> {
                            // 土曜日は青に
                            ContextCompat.getColor(context, R.color.gl_deep_blue)
                        }
                        visitItem.date[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY -> {
                            ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                        }
                        else -> { // 黒（平日）
                            ContextCompat.getColor(context, R.color.gl_black)
                        }
                    }
                    bodyItemBinding.y.setTextColor(textDateColor)
                    // アイコン
                    statusIconResIds[visitItem.reservedStatus]?.let { resId ->
                        bodyItemBinding.z.setImageResource(resId)
                    }
                    // クリック対象の場合リスナー設定
                    if (clickableStatusCodes.contains(visitItem.reservedStatus)) {
                        bodyItemBinding.clickListener = View.OnClickListener {
                            // The item is read back from the tag set above, not from the loop
                            // variable; the cast needs that view to be a FrameLayout.
                            listener.onVisitItemClick2(bodyItemBinding.x.tag as VisitItem, bodyItemBinding.x as FrameLayout)
                        }
                    } else {
                        // クリック不可の場合は
                        bodyItemBinding.x.isEnabled = false
                    }
                    // アイテムの設定
                    val rowCount = ceil((index + 1)/7f).toInt()
                    bodyItemBinding.root.apply {
                        layoutParams = (layoutParams as GridLayout.LayoutParams).apply {
                            width = 0
                            // Column is index mod 7 and grid row is rowCount + 1, below the
                            // header; index 9 has rowCount 2, so column 9 − 7 = 2 and row 3.
                            columnSpec = GridLayout.spec(index - (7 * (rowCount - 1)), 1f)
                            rowSpec = GridLayout.spec(rowCount + 1)
                        }
                    }.also {
                        itemsLayout.addView(it)
                    }
                }
                // The suffix tags are stored only on this path, after all cells are added.
                this.dateHankyoSuffixTag = dateHankyoSufixTag
                this.otherDateHankyoSuffixTag = otherDateHankyoSufixTag
            }
        }
    }
}
