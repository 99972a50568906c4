/*
 * Returns a list-fragment view on demand, reading the bindings when invoked: kind 0 gives the list
 * view, and any other kind gives the footer's errorTextView.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment

internal class MsKeywordSearchListViewProvider(
  private val fragment: MsKeywordSearchListFragment,
  private val kind: Int,
) : Function0<Any> {
  override fun invoke(): Any =
    when (kind) {
      0 -> fragment.binding.listView
      else -> fragment.footerBinding.errorTextView
    }
}
