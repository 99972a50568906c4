/*
 * Shows charms in a horizontally scrolling RecyclerView. filterCharms turns a detail response into
 * Charm values, and setItems hands them to a DgMsCharmsSlideAdapter that is created once with an
 * empty list.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.DgMsCharmsSlideAdapter

class DgMsCharmsSlideView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : RecyclerView(context, attrs), DgMsCharmsSlideAdapter.OnItemClickListener {

  /**
   * The adapter keeps a reference back to this view through slideView.
   */
  private val adapter = DgMsCharmsSlideAdapter(context, emptyList()).apply {
    slideView = this@DgMsCharmsSlideView
  }
  var charmClickListener: OnCharmClickListener? = null

  init {
    layoutManager = LinearLayoutManager(context).apply {
      orientation = HORIZONTAL
    }
    setAdapter(this@DgMsCharmsSlideView.adapter)
    isFocusable = false
  }

  fun setItems(items: List<Charm>) {
    // Assigns a new list to the adapter instead of appending to the current one.
    adapter.items = items
  }

  fun setOnCharmClickListener(listener: OnCharmClickListener) {
    this.charmClickListener = listener
  }

  data class Charm(
    val text: String? = null,
    val imageUrl: String? = null,
    val planCd: String? = null,
    val contentKbn: String
  )

  interface OnCharmClickListener {
    fun onCharmClicked(item: Charm)
  }

  companion object {
    fun filterCharms(
      msDetailResponseDto: MsDetailResponseDto?
    ): List<Charm> {
      // Returns an empty list when the premium list is null or empty, or when premiumTabSpDispFlg
      // is not "1". Otherwise every entry except those with premiumFreeContentKbn "1" is mapped.
      // Unlike the headline view, no type filtering is done.
      if (msDetailResponseDto?.premiumList.isNullOrEmpty()) return emptyList()
      if ("1" != msDetailResponseDto?.premiumTabSpDispFlg) return emptyList()

      return msDetailResponseDto?.premiumList?.filterNot {
//        プレミアムコンテンツの場合のみ表示にする
        it.premiumFreeContentKbn != null && it.premiumFreeContentKbn == "1"
      }?.map { dto ->
        Charm(
          imageUrl = dto.maedashiSGazoUrl,
          text = dto.premiumTitle,
          contentKbn = dto.premiumFreeContentKbn,
          planCd = dto.kkkKoseiCd
        )
      } ?: emptyList()
    }
  }
}
