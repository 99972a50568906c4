/*
 * Shows a table section for other land features, using the same round-table layout and binding
 * type as the land feature section, inflated and attached to this view at construction.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import databinding.CommonRoundTableSectionBinding2

/**
 * 土地のその他の特徴セクション
 */
class KrPropertyDetailLandOtherPropertyFeatureSection
@JvmOverloads
constructor(
  context: Context?,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  /**
   * プレースホルダ用データモデル。
   */
  class Placeholder

  data class ViewData(
    val rows: List<KrPropertyDetailInfoTable.RowItem>
  )

  private val binding: CommonRoundTableSectionBinding2 =
    DataBindingUtil.inflate<CommonRoundTableSectionBinding2>(
      LayoutInflater.from(context),
      R.layout.ui_buy_krpropertydetail_common_round_table_section,
      this@KrPropertyDetailLandOtherPropertyFeatureSection,
      true
    )

  init {
    orientation = VERTICAL
  }

  // Named setup rather than setUp, unlike the land feature section; it passes only the ViewData
  // rows to the binding.
  fun setup(viewData: ViewData) {
    binding.bind(viewData.rows)
  }

  companion object {
    val placeholder = Placeholder()
  }
}
