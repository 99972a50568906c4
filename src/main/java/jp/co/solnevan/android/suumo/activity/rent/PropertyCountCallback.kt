/*
 * Receives the property-count API result, writes a hit-count label into the note of each city item
 * and redraws the list. On cancel or failure it only clears the activity's countRequest, so the
 * notes keep their initial default text.
 */
package jp.co.solnevan.android.suumo.activity.rent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto

import ha.ApiRequest
import x5.RentCityAdapter

/**
 * 物件数取得結果通知
 *
 *
 */
class PropertyCountCallback(
    private val list: List<RentCityActivity.ItemVariable>,
    private val adapter: RentCityAdapter,
    private val activity: RentCityActivity
) : ApiRequest.ApiCallback<PropertyCountResponseDto> {
    override fun onSuccess(dto: PropertyCountResponseDto?) {
        for (item in this.list) {
            // 取得した物件数をセット
            val count = dto
                ?.item
                ?.find { it.todofukenCd + it.shikugunKukuri3Cd == item.code }
                ?.count
                ?.toIntOrNull()
                ?: 0
            item.note = activity.getString(R.string.label_common_hits_count, count)
        }
        // The notes are changed inside the same item objects, so the whole list is redrawn rather
        // than a new list being submitted.
        this.adapter.notifyDataSetChanged()
    }

    override fun onCancel() {
        activity.countRequest = null
    }

    override fun onFailure(offlineApiErrorFlg: Int, errorCode: Int) {
        // 物件数を表示しない
        activity.countRequest = null
    }
}
