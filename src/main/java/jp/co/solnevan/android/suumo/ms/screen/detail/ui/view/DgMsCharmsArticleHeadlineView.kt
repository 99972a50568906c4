/*
 * Builds a vertical list of charm cards from a detail response: the companion's filter functions
 * turn the response's premium list into Charm values, and setItems inflates one item layout per
 * Charm into the items container. Each card shows an image, body text, up to three column titles
 * and an optional theme label. A tap on a card passes its Charm to charmClickListener. One
 * SuumoBindingComponent is shared by the root inflation and every item inflation.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsCharmsArticleHeadlineViewBinding
import jp.co.solnevan.android.suumo.databinding.DgMsCharmsArticleHeadlineViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto

class DgMsCharmsArticleHeadlineView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  private val inflater = LayoutInflater.from(context)
  var charmClickListener: OnCharmClickListener? = null
  /**
   * Lazy because binding is declared below it. An eager lookup would run during construction,
   * before binding is assigned.
   */
  private val itemsLayout: LinearLayout by lazy { binding.root.findViewById<LinearLayout>(R.id.itemsLayout) }
  private val bindingComponent = SuumoBindingComponent()
  val binding =
    DataBindingUtil.inflate(
      inflater,
      R.layout.ui_buy_dg_mscharmsarticleheadlineview,
      this,
      true,
      bindingComponent
    ) as DgMsCharmsArticleHeadlineViewBinding

  /**
   * Appends one card per Charm in list order. Existing cards are not removed, so a second call
   * adds to what is already shown.
   */
  fun setItems(items: List<Charm>) {
    items.forEach {
      val childBinding = DataBindingUtil.inflate(
        inflater,
        R.layout.ui_buy_dg_mscharmsarticleheadlineview_item,
        itemsLayout,
        false,
        bindingComponent
      ) as DgMsCharmsArticleHeadlineViewItemBinding
      tag = it
      // Captured so the click lambda below, whose own it is the clicked View, can report this
      // Charm.
      val charm = it
      childBinding.setListener(View.OnClickListener {
        charmClickListener?.onCharmClicked(charm)
      })
      ImageViewUtil().loadImage(childBinding.imageView, it.imageUrl)
      childBinding.bodyText.text = it.text.orDash()

      // Titles fill titleText, subtitleText and headlineText by position. With two titles, only
      // the first two views are made visible and the third keeps its layout default; filterCharms
      // keeps at most three.
      if (it.columnTitleList.isNotEmpty()) {
        childBinding.columnTitleLayout.isVisible = true
        val textViews =
          listOf(childBinding.titleText, childBinding.subtitleText, childBinding.headlineText)
        it.columnTitleList.forEachIndexed { index, title ->
          textViews[index].text = title
          textViews[index].isVisible = true
        }
      } else {
        childBinding.columnTitleLayout.isVisible = false
      }

      // A null or blank theme name hides the label. The white text and green background are
      // applied only to corporate content; otherwise the layout's colours remain.
      val isHide = it.themePictName.isNullOrBlank()
      childBinding.pictView.isVisible = !isHide
      if (!isHide) {
        if (it.corporateAdvertisingFlag) {
          // 企業コンテンツの場合、色を変える
          childBinding.pictView.setTextColor(context.getColor(R.color.gl_white))
          childBinding.pictView.setColor(context.getColor(R.color.gl_green6))
        }
        childBinding.pictView.text = it.themePictName
      }
      itemsLayout.addView(childBinding.root)
    }
  }

  fun setOnCharmClickListener(listener: OnCharmClickListener) {
    this.charmClickListener = listener
  }

  data class Charm(
    val text: String? = null,
    val imageUrl: String? = null,
    val planCd: String? = null,
    val contentKbn: String,
    val themePictName: String? = null,
    val columnTitleList: ArrayList<String?> = arrayListOf(),
    val corporateAdvertisingFlag: Boolean = false
  )

  interface OnCharmClickListener {
    fun onCharmClicked(item: Charm)
  }

  companion object {
    private const val BUSINESS_USE_ONLY = "05"
    /**
     * Filters by maedashiIchiCd "05" unless another type is passed. typeCd is always null here, so
     * the type-code check in filterCharms never applies.
     */
    fun filterCharmsWithDefaultType(
      msDetailResponseDto: MsDetailResponseDto?,
      type: String? = BUSINESS_USE_ONLY
    ): List<Charm> {
      return filterCharms(msDetailResponseDto, type, null)
    }

    fun filterCharms(
      msDetailResponseDto: MsDetailResponseDto?,
      type: String? = null,
      typeCd: String? = null
    ): List<Charm> {
      // Returns an empty list when the premium list is null or empty, or when premiumTabSpDispFlg
      // is anything but "1".
      if (msDetailResponseDto?.premiumList.isNullOrEmpty()) return emptyList()
      if ("1" != msDetailResponseDto?.premiumTabSpDispFlg) return emptyList()

      // Drops entries whose premiumFreeContentKbn is "1", then keeps those whose maedashiIchiCd
      // equals type; all are kept when type is null or empty. Example: with type "05" and typeCd
      // "A", only entries whose maedashiTypeList holds a maedashiTypeCd of "A" survive, and
      // entries with a null or empty list are dropped.
      val filterList = msDetailResponseDto?.premiumList?.filterNot {
        it.premiumFreeContentKbn == "1"
      }?.filter {
        type.isNullOrEmpty() || (type == it.maedashiIchiCd)
      }?.filter {
//        種別"05"で種別コードが指定された場合、そのコードを含むものだけを残す
        if (BUSINESS_USE_ONLY == type && !typeCd.isNullOrEmpty()) {
          val list = it.maedashiTypeList
          if (list.isNullOrEmpty()) {
            return@filter false
          }
          return@filter list.any { typeCd == it.maedashiTypeCd }
        }
        true
      }
      // Only the first three column cassette titles are kept. corporateAdvertisingFlag is true
      // only when kigyoKokokuFlg is "1".
      return filterList?.map { dto ->
        Charm(
          imageUrl = dto.maedashiSGazoUrl,
          text = dto.premiumTitle,
          contentKbn = dto.premiumFreeContentKbn,
          planCd = dto.kkkKoseiCd,
          themePictName = dto.premiumShtThemePictNm,
          columnTitleList = ArrayList(dto.columnList.take(3).map { e -> e.cassetteTitle }),
          corporateAdvertisingFlag = "1" == dto.kigyoKokokuFlg ?: false
        )
      } ?: emptyList()
    }
  }
}
