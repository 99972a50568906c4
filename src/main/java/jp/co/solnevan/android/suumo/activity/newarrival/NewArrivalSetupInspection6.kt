/*
 * When invoked, inserts a category 1 record timestamped now, with read flag "0", a fixed title and
 * body and no URL, through the badge counter, then has the activity sync and refresh.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import jp.co.solnevan.android.suumo.dto.ds.transaction.NewArrivalDto

import d7.NewArrivalBadgeCounter

internal class NewArrivalSetupInspection6(private val activity: NewArrivalActivity) : () -> Unit {

	override fun invoke() {
		val now = System.currentTimeMillis()
		val dto = NewArrivalDto()
		dto.category = 1
		dto.registDate = now
		dto.readFlg = "0"
		dto.title = "新着物件のお知らせ"
		dto.content = "あなたが保存した条件で新着の物件があります。"
		dto.url = null
		NewArrivalBadgeCounter(activity).insert(dto)
		activity.syncMyconditionsAndRefresh()
	}
}
