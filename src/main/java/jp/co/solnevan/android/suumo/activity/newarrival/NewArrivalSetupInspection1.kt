/*
 * When invoked, builds a request with count "10", the entry's key as its only added type and one
 * fixed city code, then hands it to the activity with a SearchResultCallback built from that key
 * and shows a progress dialog tagged "progress".
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto

import n9.DialogHelper

import s5.SearchResultCallback

internal class NewArrivalSetupInspection1(
	private val activity: NewArrivalActivity,
	private val entry: Map.Entry<String, String>
) : () -> Unit {

	override fun invoke() {
		val key = entry.key
		val dto = PropertyListRequestDto()
		dto.count = "10"
		dto.type.add(key)
		dto.city.add("13109")
		activity.fetchPropertyList(dto, SearchResultCallback(key, activity))
		DialogHelper.showProgressDialog(activity.supportFragmentManager, null, "progress")
	}
}
