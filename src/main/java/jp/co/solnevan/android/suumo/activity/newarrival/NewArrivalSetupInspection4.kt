/*
 * When invoked, looks through four stored purchase retention lists in a fixed order and shows an
 * alert if all are empty; otherwise it requests that list's codes under four type codes with gik
 * "1" and shows a progress dialog.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

import n9.DialogHelper
import n9.PreferenceHelper

internal class NewArrivalSetupInspection4(private val activity: NewArrivalActivity) : () -> Unit {

	/**
	 * All four lists are read first, and the first non-empty one wins; for example, an empty
	 * mansion list followed by codes for new houses sends only the new-house codes.
	 */
	override fun invoke() {
		// Uses the first non-empty retention list.
		val projectCd = listOfNotNull(
			"inquiry_retention_buy_used_mansion",
			"inquiry_retention_buy_new_house",
			"inquiry_retention_buy_used_house",
			"inquiry_retention_buy_land",
		)
			.map { key -> PreferenceHelper.getStringList(activity, key, emptyList<String>()) }
			.firstOrNull { it.isNotEmpty() } ?: emptyList()
		// If all four lists are empty, the elvis fallback yields an empty list and this branch
		// shows the alert.
		if (projectCd.isEmpty()) {
			val message = activity.getString(R.string.msg_announce_announcetop_retention_empty)
			AlertDialogFragmentX.Manager("alert", "", message, true).show(activity)
		} else {
			val dto = PropertyListRequestDto()
			// The codes go into projectCd here, while the rent flow puts its list into propertyCd.
			dto.projectCd = projectCd
			dto.type = listOf("020", "021", "011", "030")
			dto.gik = "1"
			activity.fetchPropertyList(dto, activity.PropertyListCallback())
			DialogHelper.showProgressDialog(activity.supportFragmentManager, null, "progress")
		}
	}
}
