/*
 * Sends a GET request to the city search URL with the caller's parameters and parses the reply
 * with CitySearchParser. The URL comes from a string resource unless the two-argument constructor
 * replaces it. Each call to get builds one ApiTask, enqueues it with the callback and returns that
 * same task.
 */
package jp.co.solnevan.android.suumo.ms.data.api.citysearch

import android.content.Context

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.CitySearchParser

/**
 * 住所検索jsonAPIから検索結果を取得するためのWebアクセスクラス.
 */
@OpenForTesting
open class MsCitySearchApi @Inject constructor(private val context: Context) {

    private var url: String = context.getString(R.string.city_search_url)

    /**
     * Points requests at another URL. It runs after the primary constructor has already read the
     * resource value.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * 検索結果を取得する.
     * @param params パラメータの自動生成リスト.
     * @param callback コールバック.
     */
    fun get(callback: ApiTask.Callback<CitySearchResponseDto>,
            params: List<ApiTask.Param> ): ApiTask<CitySearchResponseDto> {
        val api = ApiTask(
                "get",
                url,
                params,
                CitySearchParser()
        )

        api.enqueue(callback)
        return api
    }
}
