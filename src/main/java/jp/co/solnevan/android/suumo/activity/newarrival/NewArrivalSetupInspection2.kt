/*
 * When invoked, shows an alert if no saved conditions exist; otherwise it fetches properties for
 * the first saved condition through the activity's PropertyListCallback and shows a progress
 * dialog.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

import n9.DialogHelper
import n9.MyconditionHelper

internal class NewArrivalSetupInspection2(private val activity: NewArrivalActivity) : () -> Unit {

	override fun invoke() {
		// A non-empty result here keeps index 0 in range in the else branch.
		if (MyconditionHelper.getMyconditions(activity).isEmpty()) {
			val message = activity.getString(R.string.msg_announce_announcetop_saved_condition_empty)
			AlertDialogFragmentX.Manager("alert", "", message, true).show(activity)
		} else {
			// The condition list is read again here, and its first entry becomes the request,
			// capped at count "10".
			val dto = MyconditionHelper.toSearchRequest(activity, MyconditionHelper.getMyconditions(activity)[0]).requestDto
			dto.count = "10"
			activity.fetchPropertyList(dto, activity.PropertyListCallback())
			DialogHelper.showProgressDialog(activity.supportFragmentManager, null, "progress")
		}
	}
}
