/*
 * Shows a vertical list of status-report cards. setItems() inflates one card per Report into
 * reportsLayout, loads its image and text, and changes the line limits and theme pict depending on
 * whether a theme name is present. A tap on a card goes to onReportClickListener when one is set.
 * The companion's buildReports picks premium entries from the detail DTO by position code, and by
 * type code for position "05", and turns them into Reports.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsReportsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsReportsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * 状況報告の情報を表示する[FrameLayout]。
 */
class MsReportsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** [LayoutInflater] */
    private val inflater = LayoutInflater.from(context)

    /** 状況報告タップ時のイベントを通知する[OnReportClickListener] */
    var onReportClickListener: OnReportClickListener? = null

    /** [DataBindingUtil]利用時に必要な定義 */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /** 状況報告の枠 */
    val binding: MsReportsViewBinding

    init {
        // dataBindingComponent is declared above this init block, so its default is already set
        // when the root layout is inflated. Reassigning it later only affects cards inflated by
        // later setItems calls.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_msreportsview, this, true, dataBindingComponent) as MsReportsViewBinding
    }

    /**
     * 表示する状況報告の項目を指定する
     *
     * @param items 表示する状況報告の項目のリスト
     */
    fun setItems(items: List<Report>) {
        // Each call appends cards to reportsLayout, and an empty list adds nothing.
        for (item in items) {

            val itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.ui_buy_msreportsview_item,
                    binding.reportsLayout,
                    false,
                    dataBindingComponent
            ) as MsReportsViewItemBinding

            itemBinding.setReportClickListener {
                // The listener is read when the card is tapped, so one set after setItems still
                // receives taps, and a null listener ignores them.
                onReportClickListener?.onReportClick(item)
            }

            val imageSrc = item.imageUrl
            SuumoViewUtil.loadImage(itemBinding.imageView, imageSrc)

            // 報告内容
            val reportContent = item.text
            val reportContentText = itemBinding.textView
            SuumoViewUtil.setText(reportContentText, reportContent)

            // プレミアムのテーマ表示
            val pictsView = itemBinding.pictsView
            val premiumTheme = item.themePictName
            // A blank theme name is treated the same as no theme, so no pict is shown.
            if (premiumTheme != null && !premiumTheme.isBlank()) {
                // With the theme pict shown, the text is limited to 3 lines at 1.2 spacing instead
                // of 4 lines at 1.3.
                reportContentText.maxLines = 3
                reportContentText.setLineSpacing(0f, 1.2f)
                pictsView.addPict(premiumTheme, PictsView.Pict(R.color.color_green_3, R.drawable.shape_ui_pictgrid_frame_premium))
                pictsView.visibility = VISIBLE
            } else {
                reportContentText.maxLines = 4
                reportContentText.setLineSpacing(0f, 1.3f)
                pictsView.visibility = GONE
            }

            // 項目を追加
            binding.reportsLayout.addView(itemBinding.root)
        }
    }

    /**
     * 状況報告タップのイベントを通知する
     */
    interface OnReportClickListener {
        /**
         * 状況報告のタップイベント通知
         *
         * @param item 状況報告
         */
        fun onReportClick(item: Report)
    }

    /**
     * 状況報告1件の情報
     *
     * @param text 表示する説明文言
     * @param imageUrl 表示する画像のURL
     * @param planCd 状況報告が紐付くプランコード
     * @param contentKbn コンテンツ区分
     * @param themePictName テーマのピクト名
     */
    data class Report(
            val text: String?,
            val imageUrl: String?,
            val planCd: String?,
            val contentKbn: String,
            val themePictName: String?
    )

    companion object {

        /**
         * 物件詳細のレスポンスから表示用の状況報告のリストを構築する
         *
         * @param dto [MsDetailResponseDto]
         * @param positionCd 前出し位置コード
         * @param typeCd 前出しタイプコード（[positionCd]が05の場合のみ有効）
         *
         * @return 構築した表示用の状況報告のリスト
         */
        fun buildReports(dto: MsDetailResponseDto?, positionCd: String, typeCd: String?) = arrayListOf<Report>().apply {
            // Entries are processed only when premiumList is non-null and non-empty and
            // premiumTabSpDispFlg is "1". Otherwise the returned list stays empty.
            dto?.premiumList?.takeIf { it.isNotEmpty() }?.takeIf {
                "1" == dto?.premiumTabSpDispFlg
            }?.let { premiumList ->
                premiumList.filter { premium ->
                    if ("1" == premium.premiumFreeContentKbn || positionCd != premium.maedashiIchiCd) {
                        return@filter false
                    }
                    // The type filter applies only to position "05" with a non-empty typeCd. An
                    // entry is kept if any of its types matches, and a null or empty type list
                    // excludes it. For example, typeCd "A" with types [B, A] keeps the entry.
                    if ("05" == positionCd && !typeCd.isNullOrEmpty()) {
                        return@filter premium.maedashiTypeList?.takeIf {
                            it.isNotEmpty()
                        }?.any { response ->
                            typeCd == response.maedashiTypeCd
                        } ?: return@filter false
                    }
                    return@filter true
                }.forEach { premium ->
                    add(
                            MsReportsView.Report(
                                premium.premiumTitle,
                                premium.maedashiSGazoUrl,
                                premium.kkkKoseiCd,
                                premium.premiumFreeContentKbn!!,
                                premium.premiumShtThemePictNm
                            )
                    )
                }
            }
        }
    }

}
