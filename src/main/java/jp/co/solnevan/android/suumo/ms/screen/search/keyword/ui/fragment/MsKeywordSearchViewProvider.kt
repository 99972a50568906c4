/*
 * Returns a search-fragment binding view on demand, chosen by kind: 0 gives the edit text, 1 the
 * clear image, 2 the clear view, and any other value the voice image.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment

internal class MsKeywordSearchViewProvider(
  private val fragment: MsKeywordSearchFragment,
  private val kind: Int,
) : Function0<Any> {
  override fun invoke(): Any =
    when (kind) {
      0 -> fragment.binding.editText
      1 -> fragment.binding.clearImageView
      2 -> fragment.binding.clearView
      else -> fragment.binding.voiceImageView
    }
}
