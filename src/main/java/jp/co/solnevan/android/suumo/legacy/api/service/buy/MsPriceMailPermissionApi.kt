/*
 * Sends a POST to the price mail permission endpoint through ApiTask. The caller's parameters
 * follow common params that ApiUtil.createParams builds from the uid and key string resources, and
 * MsPriceMailPermissionParser reads the reply.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.buy.MsPriceMailPermissionParser
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class MsPriceMailPermissionApi(private val context: Context) {

    val priceMailPermissionApiUrl: String =
        context.getString(R.string.ms_price_mail_permission_api_url)

    fun sendRequest(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>) {

        // The common params come first, then the caller's list. Plus builds a new list, so params
        // itself is left unchanged.
        val priceMailPermissionApiParams = ApiUtil.createParams(
            R.string.ms_price_mail_permission_api_uid,
            context,
            R.string.ms_price_mail_permission_api_key
        ) + params

        ApiTask("post", priceMailPermissionApiUrl, priceMailPermissionApiParams, MsPriceMailPermissionParser())
            .enqueue(callback)
    }
}
