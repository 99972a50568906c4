/*
 * Shows a section made of table rows plus two optional strings. Its layout is inflated into this
 * vertical LinearLayout when the view is built, and setUp hands a ViewData to the binding. Apart
 * from the binding, the view keeps no state, so callers only build a ViewData and call setUp.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import databinding.KrRecommendPropertyDetailBaseInfoSectionBinding

class KrRecommendPropertyDetailBaseInfoSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object

    data class ViewData internal constructor(
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>,
        val hanbaiJotaiKbn: String?,
        val infoText: String?
    ) {
        /**
         * True only when hanbaiJotaiKbn is exactly the string "4"; null or any other value gives
         * false.
         */
        val isSold = "4" == hanbaiJotaiKbn
    }

    // レイアウト用data binding
    internal val binding =
        DataBindingUtil.inflate<KrRecommendPropertyDetailBaseInfoSectionBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection,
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
