/*
 * Shows a land feature table section by inflating a round-table layout into this view at
 * construction; setUp passes only the ViewData rows to the binding, and this view sets no layout
 * params of its own.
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
 * 土地の特徴セクション
 */
class KrPropertyDetailLandFeatureSection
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
      this@KrPropertyDetailLandFeatureSection,
      true
    )

  init {
    orientation = VERTICAL
  }

  fun setUp(viewData: ViewData) {
    // Only the rows reach the layout; the ViewData wrapper itself is not bound.
    binding.bind(viewData.rows)
  }

  companion object {
    val placeholder = Placeholder()
  }
}
