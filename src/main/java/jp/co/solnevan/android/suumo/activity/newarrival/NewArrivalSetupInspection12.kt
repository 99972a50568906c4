/*
 * When invoked, sets the given InspectionView to GONE, which hides it and frees its layout space.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import android.view.View

import jp.co.solnevan.android.suumo.ui.InspectionView

internal class NewArrivalSetupInspection12(private val view: InspectionView) : () -> Unit {

	override fun invoke() {
		view.visibility = View.GONE
	}
}
