/*
 * Shows the header border once content scrolls: hidden while scrollY is zero or negative, visible
 * at any positive offset.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.view.View

internal class KrPremiumArticleScrollListener(private val activity: KrPremiumArticleConceptActivity) : View.OnScrollChangeListener {
	override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
		activity.binding.headerBorderView.visibility = if (scrollY <= 0) View.GONE else View.VISIBLE
	}
}
