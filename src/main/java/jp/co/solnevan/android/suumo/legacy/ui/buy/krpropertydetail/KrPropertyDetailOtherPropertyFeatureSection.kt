/*
 * Shows a table of info rows inside a vertical LinearLayout. The data-binding layout is inflated
 * into this view when it is built, and setUp later hands a ViewData holding the rows to the
 * binding, which renders them.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailOtherPropertyFeatureSectionBinding

/**
 * 他物件
 *  物件の特徴
 */
class KrPropertyDetailOtherPropertyFeatureSection @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * LinearLayout rather than a separate tree.
     */
    private val binding: KrPropertyDetailOtherPropertyFeatureSectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krpropertydetail_other_property_table_section,
            this,
            true
        )

    init {
        orientation = VERTICAL
    }

    fun setUp(viewData: ViewData){
        binding.setData(viewData)
    }

    companion object

    data class ViewData(
        val rows: ArrayList<KrPropertyDetailInfoTable.Row>
    )
}
