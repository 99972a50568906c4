/*
 * Shows a list of table rows by inflating its layout into this vertical LinearLayout at
 * construction; setUp passes the ViewData holding those rows to the binding.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import databinding.KrRecommendPropertyDetailCompanyInfoSectionBinding

/**
 * KrRecommendPropertyDetailの会社情報セクション
 */
class KrRecommendPropertyDetailCompanyInfoSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object

    data class ViewData(
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>
    )

    /**
     * Public, so code outside this module can reach the inflated views; because the parent is this
     * view and attachToParent is true, the layout becomes this section's child at once.
     */
    val binding =
        DataBindingUtil.inflate<KrRecommendPropertyDetailCompanyInfoSectionBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection,
            this,
            true
        )

    init {
        orientation = VERTICAL
    }

    /**
     * ビューに情報をセットアップします。
     */
    fun setUp(viewData: ViewData) {
        binding.bind(viewData)
    }
}
