/*
 * Binds land description fields to an inflated layout: ViewData carries the texts and extra rows
 * plus precomputed blank flags, and setup passes the whole object to the binding, which is created
 * and attached to this view at construction.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import databinding.KrPropertyDetailLandPropertyDescriptionSectionBinding

/**
 * 土地の説明セクション
 */
class KrPropertyDetailLandPropertyDescriptionSection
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
    // 建蔽率／容積率
    val kenpeiRitsuYosekiRitsuDisp: String?,
    // 私道負担／道路
    val shidoFutanDoro: String?,
    // 用途地域
    val yotoChiiki: String?,
    // その他の詳細情報
    val rows: List<KrPropertyDetailInfoTable.RowItem>,
    val lead: String?
  ) {
    /**
     * Blank flags are body properties, so they are left out of equals, hashCode and toString but
     * recomputed on copy; blank means null, empty or whitespace only, e.g. "  " gives true.
     */
    val isKenpeiRitsuBlank = kenpeiRitsuYosekiRitsuDisp.isNullOrBlank()

    val isShidoFutanDoroBlank = shidoFutanDoro.isNullOrBlank()

    val isYotoChiikiBlank = yotoChiiki.isNullOrBlank()

    val isLeadBlank = lead.isNullOrBlank()

    /**
     * Only an empty list counts, since rows has a non-null type.
     */
    val isRowsEmpty = rows.isEmpty()
  }

  private val binding: KrPropertyDetailLandPropertyDescriptionSectionBinding =
    DataBindingUtil.inflate<KrPropertyDetailLandPropertyDescriptionSectionBinding>(
      LayoutInflater.from(context),
      R.layout.ui_buy_krpropertydetail_krpropertydetaillandpropertydescriptionsection,
      this@KrPropertyDetailLandPropertyDescriptionSection,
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
