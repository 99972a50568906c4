/*
 * When invoked, inserts a category 5 record timestamped now with read flag "0", a fixed title and
 * no URL, then has the activity sync and refresh.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import jp.co.solnevan.android.suumo.dto.ds.transaction.NewArrivalDto
import jp.co.solnevan.android.suumo.dto.param.announce.AnnounceDto

import d7.NewArrivalBadgeCounter

internal class NewArrivalSetupInspection7(private val activity: NewArrivalActivity) : () -> Unit {

	override fun invoke() {
		val now = System.currentTimeMillis()
		val dto = NewArrivalDto()

		// The AnnounceDto is never stored itself; it only supplies the JSON that becomes the
		// record's content.
		val content = AnnounceDto().apply {
			title = "HOMEPORTAL\u304b\u3089\u306e\u304a\u77e5\u3089\u305b\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587"
			announceId = 0
		}
		dto.category = 5
		dto.registDate = now
		dto.readFlg = "0"
		dto.title = "HOMEPORTAL\u304b\u3089\u306e\u304a\u77e5\u3089\u305b\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb"
		// IDENTITY naming keeps each JSON key the same as its Kotlin field name, so title and
		// announceId appear unchanged.
		dto.content = GsonBuilder().apply {
			fieldNamingPolicy = FieldNamingPolicy.IDENTITY
		}.create().toJson(content)
		dto.url = null
		// Insertion comes before the sync call, so the refresh starts only after the new record is
		// stored.
		NewArrivalBadgeCounter(activity).insert(dto)
		activity.syncMyconditionsAndRefresh()
	}
}
