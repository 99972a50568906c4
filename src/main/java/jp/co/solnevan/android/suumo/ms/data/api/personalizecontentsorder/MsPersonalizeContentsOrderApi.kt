/*
 * Builds and starts a GET request to the personalized-contents order endpoint. The URL comes from
 * a string resource unless the second constructor overrides it. Parameters from
 * ApiUtil.createParams come first and the caller's follow. MsPersonalizeContentsOrderParser
 * validates and decodes the body.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import javax.inject.Inject

/**
 * パーソナライズコンテンツ並び順取得API
 *
 * @param context Context
 */
@OpenForTesting
class MsPersonalizeContentsOrderApi @Inject constructor(
                private val context: Context
            ) {

    private var url: String = context.getString(R.string.ms_contents_order_url);

    constructor(context: Context, url: String) : this(context) {
        this.url = url;
    }

    /**
     * 取得
     *
     * @param callback          コールバックメソッド
     * @param params            APIパラメータリスト
     */
    fun get(callback: ApiTask.Callback<MsPersonalizeContentsOrderResponseDto?>,
             params : List<ApiTask.Param>): ApiTask<MsPersonalizeContentsOrderResponseDto> {
        val url = this.url;
        val allParams = ApiUtil.createParams(
            R.string.ms_contents_order_uid,
            context,
            R.string.ms_contents_order_key) + params;
        val parser = MsPersonalizeContentsOrderParser()
        // A new parser is made for each call, so the error code it keeps belongs to this request
        // alone; the task is returned after enqueue so the caller can keep a handle on it.
        val apiTask = ApiTask<MsPersonalizeContentsOrderResponseDto>("get", url, allParams, parser);
        apiTask.enqueue(callback);
        return apiTask;
    }
}
