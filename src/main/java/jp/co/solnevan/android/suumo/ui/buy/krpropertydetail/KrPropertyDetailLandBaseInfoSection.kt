/*
 * Wraps a data-bound layout of base land details: the binding is inflated and attached to this
 * view when the view is built, and setUp hands the whole ViewData to it. A single shared
 * Placeholder lives in the companion.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import databinding.KrPropertyDetailLandBaseInfoSectionBinding

/**
 * 土地の基本情報テーブル
 */
class KrPropertyDetailLandBaseInfoSection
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
    val rows: List<KrPropertyDetailInfoTable.RowItem>,
    val hanbaiJotaiKbn: String?,
    val infoText: String?,
  ) {
    /**
     * True only for the exact string "4"; null or any other value gives false.
     */
    val isStatusFour: Boolean = (hanbaiJotaiKbn == "4")
  }

  private val binding: KrPropertyDetailLandBaseInfoSectionBinding =
    DataBindingUtil.inflate<KrPropertyDetailLandBaseInfoSectionBinding>(
      LayoutInflater.from(context),
      R.layout.ui_buy_krpropertydetail_krpropertydetaillandbaseinfosection,
      this@KrPropertyDetailLandBaseInfoSection,
      true
    )

  // Runs after binding is created, since property initializers and init blocks execute in
  // declaration order.
  init {
    orientation = VERTICAL
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  fun setUp(viewData: ViewData) {
    binding.bind(viewData)
  }

  companion object {
    val placeholder = Placeholder()
  }

  interface Listener {
    fun onAction()
  }
}
