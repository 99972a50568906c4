/*
 * Issues a postal-code search GET. The caller's parameters go to the configured URL as they are,
 * without the shared parameters that the price-mail API adds, and ZipSearchParser decodes the
 * reply for the callback.
 */
package jp.co.solnevan.android.suumo.ms.data.api.zipsearch

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.ZipSearchParser
import javax.inject.Inject

/**
 * M物件 - 郵便番号検索 APIクライアント
 */
@OpenForTesting
class MsZipSearchApi @Inject constructor(private val context: Context) {

    /**
     * Resource URL by default; the two-argument constructor replaces it after this initializer
     * runs.
     */
    private var url = context.getString(R.string.zip_search_url)

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun get(callback: ApiTask.Callback<ZipSearchResponseDto>, params: List<ApiTask.Param>): ApiTask<ZipSearchResponseDto> {

        // パーサ
        val parser = ZipSearchParser()

        // タスク取得
        val task = ApiTask("get", url, params, parser)
        task.enqueue(callback)

        return task
    }
}
