/*
 * Binds new house description fields to an inflated layout: ViewData holds the occupancy date,
 * area use, lead and extra rows with blank flags, and setup passes the whole object to the binding
 * created and attached at construction.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import databinding.KrPropertyDetailNewHousePropertyDescriptionSectionBinding

/**
 * 新築物件の説明セクション
 */
class KrPropertyDetailNewHousePropertyDescriptionSection
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  /**
   * プレースホルダ用データモデル。
   */
  class Placeholder

  data class ViewData(
    val occupancyDate: String?,
    val areaUse: String?,
    // その他の詳細情報
    val rows: List<KrPropertyDetailInfoTable.RowItem>,
    val lead: String?
  ) {
    /**
     * Flags are computed once when ViewData is built; null, empty or whitespace-only text counts
     * as blank, e.g. " " gives true.
     */
    val isOccupancyDateBlank = occupancyDate.isNullOrBlank()

    val isAreaUseBlank = areaUse.isNullOrBlank()

    val isLeadBlank = lead.isNullOrBlank()

    /**
     * True only for a list with no items.
     */
    val isRowsEmpty = rows.isEmpty()
  }

  private val binding: KrPropertyDetailNewHousePropertyDescriptionSectionBinding =
    DataBindingUtil.inflate<KrPropertyDetailNewHousePropertyDescriptionSectionBinding>(
      LayoutInflater.from(context),
      R.layout.ui_buy_krpropertydetail_krpropertydetailnewhousepropertydescriptionsection,
      this@KrPropertyDetailNewHousePropertyDescriptionSection,
      true
    )

  init {
    orientation = VERTICAL
  }

  fun setup(viewData: ViewData) {
    binding.bind(viewData)
  }

  companion object {
    val placeholder = Placeholder()
  }
}
