/*
 * Fetches a property list for the given request and publishes a search-history summary. A status
 * other than 1 or a missing data body leaves searchHistoryData unchanged. Otherwise
 * totalJukoDaihyo is formatted into a localized count label and paired with conditionText.
 */
package jp.co.solnevan.android.suumo.viewmodel.rent

import d5.DialogUtils
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.rent.RentTopActivity
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto

suspend fun RentTopViewModel.updateSearchHistory(requestDto: PropertyListRequestDto, conditionText: String) {
    val response = fetchPropertyList(requestDto)
    if (response.status != 1) {
        return
    }
    response.data?.let { responseDto ->
        val resultNum = responseDto.totalJukoDaihyo
        val currentCount = DialogUtils.getString(
            this,
            R.string.label_ui_rent_renttopsearchhistoryview_text,
            resultNum.toString()
        )
        searchHistoryData.value = RentTopActivity.SearchHistoryItem(currentCount, conditionText)
    }
}
