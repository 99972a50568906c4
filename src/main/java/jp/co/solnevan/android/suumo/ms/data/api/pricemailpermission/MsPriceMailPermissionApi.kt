/*
 * Sends the price-drop notification mail request: post() puts shared parameters built from
 * resource ids ahead of the caller's parameters, pairs them with a new MsPriceMailPermissionParser
 * and enqueues an ApiTask against the configured URL.
 */
package jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import javax.inject.Inject

/**
 * M物件 - 値下げ通知メール配信
 */
@OpenForTesting
class MsPriceMailPermissionApi @Inject constructor(private val context: Context) {

    /**
     * Defaults to the resource URL; the two-argument constructor overwrites it after this
     * initializer has run.
     */
    private var url = context.getString(R.string.ms_price_mail_permission_api_url)

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun post(callback: ApiTask.Callback<MsPriceMailPermissionResponseDto>, params: List<ApiTask.Param>): ApiTask<MsPriceMailPermissionResponseDto> {

        // 共通パラメータ
        var paramList: List<ApiTask.Param> = ApiUtil.createParams(
                R.string.ms_price_mail_permission_api_uid,
                context,
                R.string.ms_price_mail_permission_api_key)

        // リクエストパラメータ
        paramList += params

        // レスポンスパーサ
        val parser = MsPriceMailPermissionParser()

        // タスクを生成
        val task = ApiTask("post", url, paramList, parser)
        // The task is already enqueued with callback when it is returned. The += above builds a
        // new list, so the caller's list is left unchanged.
        task.enqueue(callback)

        return task
    }
}
