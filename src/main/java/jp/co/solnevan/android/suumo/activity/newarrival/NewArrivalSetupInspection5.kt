/*
 * When invoked, inserts a category 99 record timestamped now, with read flag "0" and a fixed
 * title, content and URL, through the badge counter, then has the activity sync and refresh.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import jp.co.solnevan.android.suumo.dto.ds.transaction.NewArrivalDto

import d7.NewArrivalBadgeCounter

internal class NewArrivalSetupInspection5(private val activity: NewArrivalActivity) : () -> Unit {

	override fun invoke() {
		val now = System.currentTimeMillis()
		val dto = NewArrivalDto()
		dto.category = 99
		dto.registDate = now
		dto.readFlg = "0"
		dto.title = "Web通知タイトル"
		dto.content = "Web通知本文"
		dto.url = "https://portal.example/edit/room-magazine/"
		NewArrivalBadgeCounter(activity).insert(dto)
		activity.syncMyconditionsAndRefresh()
	}
}
