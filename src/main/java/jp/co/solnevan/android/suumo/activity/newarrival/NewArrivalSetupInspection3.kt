/*
 * When invoked, reads the stored rent retention codes from preferences and shows an alert if there
 * are none; otherwise it requests those properties with type "040" and gik "1", then shows a
 * progress dialog.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

import n9.DialogHelper
import n9.PreferenceHelper

internal class NewArrivalSetupInspection3(private val activity: NewArrivalActivity) : () -> Unit {

	override fun invoke() {
		// The empty default means a missing preference takes the alert branch.
		val projectCd = PreferenceHelper.getStringList(activity, "inquiry_retention_rent", emptyList<String>())
		if (projectCd.isEmpty()) {
			val message = activity.getString(R.string.msg_announce_announcetop_retention_empty)
			AlertDialogFragmentX.Manager("alert", "", message, true).show(activity)
		} else {
			val dto = PropertyListRequestDto()
			// The stored list is used unchanged as the request's propertyCd.
			dto.propertyCd = projectCd
			dto.type.add("040")
			dto.gik = "1"
			activity.fetchPropertyList(dto, activity.PropertyListCallback())
			DialogHelper.showProgressDialog(activity.supportFragmentManager, null, "progress")
		}
	}
}
