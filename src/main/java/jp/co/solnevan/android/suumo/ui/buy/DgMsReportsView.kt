/*
 * Shows featured-article rows in a container inflated from a layout, each row built from one
 * Report and sending taps to a single shared listener. buildReports turns a detail response into
 * Reports. It keeps a premium entry only when the response's display flag equals "1", the entry's
 * free-content code is not "1" and its position code matches the caller's. setItems appends rows
 * and never removes earlier ones, so two calls show both lists. The listener is read at tap time,
 * so it can be set before or after setItems.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import d5.DialogUtils
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import n9.ImageLoader
import p6.ReportsItemBinding
import p6.ReportsViewBinding

/**
 * マンションレポート
 */
class DgMsReportsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var dataBindingComponent: DataBindingComponent = BindingComponent()

    /**
     * Inflated with attachToParent true, so the layout joins this view at construction; its
     * itemsLayout is the parent that setItems fills.
     */
    private val binding = DataBindingUtil.inflate<ReportsViewBinding>(LayoutInflater.from(context), R.layout.ui_buy_dg_msreportsview, this, true, BindingComponent())

    /**
     * Nullable; a tap while no listener is set does nothing.
     */
    private var reportClickListener: OnReportClickListener? = null

    /**
     * Each call adds one row per item after any existing rows; an empty list adds nothing.
     */
    fun setItems(items: List<Report>) {
        items.forEach { item ->
            val itemBinding = DataBindingUtil.inflate<ReportsItemBinding>(LayoutInflater.from(context), R.layout.ui_buy_dg_msreportsview_item, binding.itemsLayout, false, BindingComponent())
            // The lambda captures this item, so each row reports its own Report rather than the
            // last one in the list.
            itemBinding.clickHandler = View.OnClickListener { reportClickListener?.onReportClick(item) }
            ImageLoader().load(itemBinding.imageView, item.imageUrl)
            itemBinding.titleText.text = DialogUtils.formatText(item.text)
            // A null, empty or whitespace-only name hides the label with GONE, so it takes no
            // space in the row.
            if (item.themePictName.isNullOrBlank().not()) {
                itemBinding.themePictNameText.text = item.themePictName
                itemBinding.themePictNameText.visibility = View.VISIBLE
            } else {
                itemBinding.themePictNameText.visibility = View.GONE
            }
            binding.itemsLayout.addView(itemBinding.root)
        }
    }

    fun setOnReportClickListener(listener: OnReportClickListener?) {
        this.reportClickListener = listener
    }

    /**
     * 特集記事アイテムの定義
     */
    data class Report(val text: String?, val imageUrl: String?,val planCd: String?,val contentKbn:String, val themePictName: String?)

    /**
     * 特集記事アイテムのクリックリスナー
     */
    interface OnReportClickListener {
        fun onReportClick(item: Report)
    }

    companion object {
        @JvmStatic
        fun buildReports(dto: MsDetailResponseDto?, positionCd: String): List<Report> {
            // A new list is returned on every call; it stays empty when dto is null, premiumList
            // is null or empty, or the flag is not "1".
            val list = mutableListOf<Report>()
            if (dto == null) return list
            if (dto.premiumList.isNullOrEmpty()) {
                return list
            }
            if(dto.premiumTabSpDispFlg == "1"){
                // Input order is kept. For example, with positionCd "05", an entry whose
                // maedashiIchiCd is "05" and whose free-content code is "0" is kept, while an
                // entry with code "1" or with a position code of "03" is dropped.
                dto.premiumList.forEach { item ->
                    if (item.premiumFreeContentKbn != "1" && positionCd == item.maedashiIchiCd) {

                        if ("05" == positionCd){
                        }

                        list.add(
                            Report(
                                text = item.premiumTitle,
                                imageUrl = item.maedashiSGazoUrl,
                                planCd = item.kkkKoseiCd,
                                contentKbn = item.premiumFreeContentKbn,
                                themePictName = item.premiumShtThemePictNm
                            )
                        )
                    }
                }
            }

            return list
        }
    }

}
