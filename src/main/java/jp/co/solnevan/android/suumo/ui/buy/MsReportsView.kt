/*
 * Shows a list of report rows, each with an image, a text and an optional theme label, and
 * forwards a tap on a row to the registered OnReportClickListener together with that row's Report.
 * The companion's createReportItems builds the Report list from a detail response by filtering its
 * premium entries by display flag, content kind, position code and, for position "05", by heading
 * type. Its result is meant to be passed to setItems.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import component.BindingComponent
import databinding.MsReportsItemBinding
import databinding.MsReportsViewBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ui.PictsView
import util.ToastHelper

/**
 * レポート一覧
 */
class MsReportsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var dataBindingComponent: DataBindingComponent = BindingComponent()
    val binding: MsReportsViewBinding
    private var reportClickListener: OnReportClickListener? = null

    init {
        // The binding is attached to this FrameLayout, and each row from setItems is added to its
        // itemsLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_msreportsview, this, true, dataBindingComponent)
    }

    fun setOnReportClickListener(reportClickListener: OnReportClickListener?) {
        this.reportClickListener = reportClickListener
    }

    /**
     * Viewにレポート情報を表示します
     *
     * @param items
     *            レポート情報
     */
    fun setItems(items: List<Report>) {
        // Rows are appended to itemsLayout; existing rows are not removed first.
        for (item in items) {
            val itemBinding = DataBindingUtil.inflate<MsReportsItemBinding>(inflater, R.layout.ui_buy_msreportsview_item
                    , binding.itemsLayout, false, dataBindingComponent)
            // Each lambda captures its own item, so a tap reports the Report of that row.
            itemBinding.setClickListener { reportClickListener?.onReportClick(item) }
            ToastHelper.loadImage(itemBinding.imageView, item.imageUrl)
            ToastHelper.setText(itemBinding.textView, item.text)

            // プレミアムパッケージ
            if (item.themePictName.isNullOrBlank()) {
                itemBinding.textView.maxLines = 4
                itemBinding.textView.setLineSpacing(0f, 1.3f)
                itemBinding.pictsView.visibility = View.GONE
            } else {
                itemBinding.textView.maxLines = 3
                itemBinding.textView.setLineSpacing(0f, 1.2f)
                itemBinding.pictsView.addItem(
                        item.themePictName,
                        PictsView.PictStyle(
                                R.color.color_green_3,
                                R.drawable.shape_ui_pictgrid_frame_premium))
                itemBinding.pictsView.visibility = View.VISIBLE
            }

            binding.itemsLayout.addView(itemBinding.root)
        }
    }

    /**
     * planCd and contentKbn are copied from the premium entry and are not used by the view itself.
     */
    data class Report(val text: String?, val imageUrl: String?, @JvmField val planCd: String?,
                 @JvmField val contentKbn: String, val themePictName: String?) {

    }

    interface OnReportClickListener {
        fun onReportClick(report: Report)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createReportItems(detailResponseDto: MsDetailResponseDto?, positionCd: String, mainImageKindCode: String? = null): List<Report> {
            val result = mutableListOf<Report>()
            // Both are required: a non-empty premium list and a display flag of exactly "1";
            // otherwise an empty list is returned.
            if (!detailResponseDto?.premiumList.isNullOrEmpty() && "1" == detailResponseDto?.premiumTabSpDispFlg) {
                detailResponseDto?.premiumList?.forEach { premium ->
                    if ("1" != premium.premiumFreeContentKbn
                            && positionCd == premium.maedashiIchiCd) {

                        // 位置コードが"05"の場合は見出し種別でも絞り込む
                        if ("05" == positionCd
                                && !mainImageKindCode.isNullOrEmpty()) {
                            // Becomes true if any heading type code equals mainImageKindCode; a
                            // null heading type list leaves it false, so the entry is skipped.
                            var isTarget = false
                            premium.maedashiTypeList?.let { maedashiTypeList ->
                                maedashiTypeList.forEach { maedashiType ->
                                    if (mainImageKindCode == maedashiType.maedashiTypeCd) {
                                        isTarget = true
                                    }
                                }
                            }

                            if (!isTarget) {
                                // Skips only this premium entry and goes on with the next one.
                                return@forEach
                            }
                        }

                        result.add(Report(
                                premium.premiumTitle,
                                premium.maedashiSGazoUrl,
                                premium.kkkKoseiCd,
                                premium.premiumFreeContentKbn,
                                premium.premiumShtThemePictNm))
                    }
                }
            }

            // The list is never null; it is empty when nothing matches.
            return result
        }
    }
}
