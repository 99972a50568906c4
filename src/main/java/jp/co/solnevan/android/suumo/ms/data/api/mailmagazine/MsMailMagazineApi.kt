/*
 * Builds and starts a POST request to the subscription-registration endpoint. The URL comes from a
 * string resource unless the second constructor supplies one. Parameters from ApiUtil.createParams
 * come first and the caller's parameters follow. MsMailMagazineParser turns the response body into
 * a response DTO.
 */
package jp.co.solnevan.android.suumo.ms.data.api.mailmagazine

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import javax.inject.Inject

/**
 * 購読登録API
 *
 * @param context Context
 */
@OpenForTesting
class MsMailMagazineApi @Inject constructor(
                private val context: Context
            ) {

    private var url: String = context.getString(R.string.ms_mail_magazine_url);

    /**
     * The injected constructor runs first, so the resource URL is read and then replaced by the
     * given one.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url;
    }

    /**
     * 購読登録
     *
     * @param callback          コールバックメソッド
     * @param params            APIパラメータリスト
     */
    fun post(callback: ApiTask.Callback<MsMailMagazineResponseDto?>,
             params : List<ApiTask.Param>): ApiTask<MsMailMagazineResponseDto> {
        val url = this.url;
        val allParams = ApiUtil.createParams(
            R.string.ms_mail_magazine_uid,
            context,
            R.string.ms_mail_magazine_key) + params;
        val parser = MsMailMagazineParser()
        val apiTask = ApiTask<MsMailMagazineResponseDto>("post", url, allParams, parser);
        apiTask.enqueue(callback);
        return apiTask;
    }
}
