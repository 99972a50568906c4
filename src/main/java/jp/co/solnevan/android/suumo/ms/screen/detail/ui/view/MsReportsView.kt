/*
 * Turns a detail response into a list of premium report entries and shows each entry as an
 * inflated row inside this frame. The companion's buildReports filters the response's premium list
 * by display flag, free-content code, position code and, for position "05", building asset class.
 * setItems then inflates one row per Report into the items layout of the binding that init
 * creates, choosing text layout and pict style from the Report's fields. Rows get a click handler
 * built from this view and the Report, and the inflation uses the dataBindingComponent held at
 * that moment.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsReportsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsReportsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto

class MsReportsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_VALUE = 0


        /**
         * 詳細情報のプレミアム一覧から 指定の位置コードに該当するものを MsReportsView.Report型の一覧にして返す
         *
         * プレミアム一覧が空 または 詳細情報が null の場合は何もしない
         * PremiumTabSp表示フラグが"1"でない場合は何もしない
         * 無料コンテンツ区分が"1"のものは除外する
         *
         * @param msDetailResponseDto
         * @param positionCd
         * @param buildingAssetClassCd
         * @return 該当する一覧があった場合Reportのリスト、なかった場合は 空のArrayList
         */
        fun buildReports(
            msDetailResponseDto: MsDetailResponseDto?,
            positionCd: String,
            buildingAssetClassCd: String?
        ): ArrayList<Report> {
            val reportList = ArrayList<Report>()
            val premiumList = msDetailResponseDto?.premiumList
            // An empty result comes back both when the response or its premium list is null or
            // empty and when premiumTabSpDispFlg is anything other than exactly "1", so a null
            // flag also yields no reports.
            if (premiumList.isNullOrEmpty() || "1" != msDetailResponseDto?.premiumTabSpDispFlg) {
                return reportList
            }
            for (plan in premiumList) {
                // Plans whose free-content code is "1" are dropped first, and the rest must match
                // the requested position code exactly; for example, positionCd "03" keeps only
                // plans whose maedashiIchiCd is "03".
                if ("1" == plan.premiumFreeContentKbn) continue
                if (positionCd != plan.maedashiIchiCd) continue
                // 位置コード"05"で種別コードが指定されている場合は、その前出しタイプを持つものだけ残す
                if ("05" == positionCd && !buildingAssetClassCd.isNullOrEmpty()) {
                    // A plan passes only if its type list is non-empty and some entry's
                    // maedashiTypeCd equals buildingAssetClassCd; with positionCd "05" and class
                    // "A", a plan whose types are ["B"] is skipped, while a null or empty class
                    // code lets every "05" plan through.
                    val matched = !plan.maedashiTypeList.isNullOrEmpty() &&
                        plan.maedashiTypeList?.any { it -> buildingAssetClassCd == it.maedashiTypeCd } == true
                    if (!matched) continue
                }
                // Reports keep the order of the premium list, and corporateAdvertisingFlag is true
                // only when kigyoKokokuFlg is exactly "1".
                reportList.add(
                    Report(
                            corporateAdvertisingFlag = plan.kigyoKokokuFlg == "1",
                            text = plan.premiumTitle,
                            imageUrl = plan.maedashiSGazoUrl,
                            planCd = plan.kkkKoseiCd,
                            contentKbn = plan.premiumFreeContentKbn!!,
                            themePictName = plan.premiumShtThemePictNm,
                        )
                )
            }
            return reportList
        }
    }

    data class Report(
        // 表示する文言
        val text: String?,
        // 画像URL
        val imageUrl: String?,
        // プランコード
        val planCd: String?,
        // 無料コンテンツ区分
        val contentKbn: String,
        // テーマのピクト名
        val themePictName: String?,
        // 企業広告であることを示す boolean値
        val corporateAdvertisingFlag: Boolean,
    )

    interface OnReportClickListener {
        fun onReportClick(report: Report)
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Being a var, this component is read at each inflate call: the layout in init always uses the
     * default instance, and a later assignment only affects rows inflated by later setItems calls.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    val binding: MsReportsViewBinding

    init {
        // The layout is attached to this FrameLayout immediately (attachToParent true), so the
        // binding root is this view's child from construction onward.
        @Suppress("LeakingThis")
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ui_buy_msreportsview,
            this,
            true,
            dataBindingComponent,
        )
    }

    /**
     * Each call appends rows to the items layout; rows from earlier calls are not removed.
     */
    fun setItems(items: List<Report>) {
        for (report in items) {
            // The row is inflated against itemsLayout without attaching, so it gets that parent's
            // layout params, and it is added explicitly once configured.
            val binding = DataBindingUtil.inflate<MsReportsViewItemBinding>(
                inflater,
                R.layout.ui_buy_msreportsview_item,
                this.binding.itemsLayout,
                false,
                dataBindingComponent,
            )
            // The handler is given this view and the row's Report, so each row carries its own
            // Report to the click path.
            binding.setClickHandler(ClickDispatchListener(2, this, report))
            SuumoViewUtil.loadImageWithAltPlaceholder(binding.imageView, report.imageUrl)
            SuumoViewUtil.setTextOrDash(binding.textView, report.text)
            // With a theme pict the text is limited to 3 lines at a 1.2 spacing multiplier to
            // leave room for the pict; without one it gets 4 lines at 1.3 and the pict view is
            // removed from layout.
            if (!report.themePictName.isNullOrBlank()) {
                binding.textView.maxLines = 3
                binding.textView.setLineSpacing(0f, 1.2f)
                // Corporate-advertising reports use the white colour with the corporate frame
                // drawable; all others use green 3 with the standard premium frame.
                binding.pictsView.addPict(
                    report.themePictName,
                    PictsView.Pict(
                        if (report.corporateAdvertisingFlag) R.color.gl_white else R.color.color_green_3,
                        if (report.corporateAdvertisingFlag) R.drawable.shape_ui_pictgrid_frame_premium_for_corporate_advertising else R.drawable.shape_ui_pictgrid_frame_premium,
                    )
                )
                binding.pictsView.visibility = VISIBLE
            } else {
                binding.textView.maxLines = 4
                binding.textView.setLineSpacing(0f, 1.3f)
                binding.pictsView.visibility = GONE
            }
            this.binding.itemsLayout.addView(binding.root)
        }
    }

    /**
     * Held here for callers to set.
     */
    var onReportClickListener: OnReportClickListener? = null
}
