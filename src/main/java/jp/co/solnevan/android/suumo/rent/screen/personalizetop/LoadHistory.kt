/*
 * Loads the saved search condition, keeps it on the view model and turns it into the card model
 * shown on the personalized top screen. On success it stores the history, sends a SearchQuery
 * beacon built from the request parameters, reports the history cassette and publishes a display
 * model to mylistSourceLiveData. On any other result both the stored history and the LiveData are
 * set to null.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.net.Uri
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizeSearchConditionVariable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 検索条件履歴の読み込み.
 */
internal suspend fun RentPersonalizeTopViewModel.loadHistory() {
    when (val result = searchHistoryRepository.getSearchHistory(searchHistory)) {
        is Result.Success -> {
            // Stored before the beacon is built, so the parameters below come from the newly
            // fetched history.
            searchHistory = result.data
            with(analytics) {
                // Uri.Builder joins the name/value pairs into one percent-encoded query string
                // such as a=1&b=2.
                val propertyDtoParams = Uri.Builder().apply {
                    searchHistory?.propertyListRequestDto?.toParam()?.forEach {
                        appendQueryParameter(
                            it.name,
                            it.value
                        )
                    }
                }
                try {
                    val param = propertyDtoParams.build().query?.let {
                        // The whole query is encoded again to fit in one beacon value, e.g.
                        // a=1&b=2 becomes a%3D1%26b%3D2; a null query leaves param null.
                        URLEncoder.encode(it, "UTF-8")
                    }
                    bkRepository.trackEventBeacon(
                        "SearchQuery",
                        RentPersonalizeTopAnalytics.createBeaconData().addParam(Param("search_param", param))
                    )
                } catch (e: UnsupportedEncodingException) {
                    // 検索パラメータの送信に失敗、この場合は送信せず無視する
                }
            }
            reportCassetteCreated("SearchHistoryCassette")

            mylistSourceLiveData.value = result.data.let { history ->
                val context = getContext()
                // Only entries 1 and 2 of the returned list are used, as the detail text and the
                // secondary text.
                val conditionTexts = ConditionTextUtil.createConditionTexts(
                    context,
                    history.propertyListRequestDto,
                    history.condition,
                    false,
                    false
                )
                val title = context.getString(
                    if (history.isSearchHistory) R.string.label_rent_rentpersonalizetop_search_history_title
                    else R.string.label_rent_rentpersonalizetop_mycondition_title
                )
                // 検索種別 2 はエリア、それ以外は沿線・駅のアイコン
                RentPersonalizeSearchConditionVariable(
                    if (history.searchType == 2) R.drawable.rent_lv_1_icon_normal_18_px_area
                    else R.drawable.rent_lv_1_icon_normal_18_px_station,
                    title,
                    conditionTexts[1],
                    conditionTexts[2].toDisplayText(),
                    history.count.toString(),
                    history.count == 0
                ).also {
                    // The new-arrival beacon is sent at most once per view model, on the first
                    // load with a nonzero count; later loads skip it.
                    if (history.count != 0 && !isSearchLoaded) {
                        analytics.bkRepository.trackEventBeacon(
                            "TabHome_ExistsNewArrival",
                            RentPersonalizeTopAnalytics.createBeaconData()
                        )
                        isSearchLoaded = true
                    }
                }
            }

        }
        // 取得できなければ null.
        else -> {
            searchHistory = null
            mylistSourceLiveData.value = null
        }
    }
}
