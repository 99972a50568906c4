/*
 * Queues a GET for property detail, sending STMP, an ATT made from STMP and the detail key
 * resource, UID and format=json ahead of the caller's params. MsDetailParser reads the reply.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.MsDetailParser

@OpenForTesting
class MsPropertyDetailApi(private val context: Context) {

    val detailUrl: String = context.getString(R.string.ms_detail_url)

    fun requestDetail(callback: ApiTask.Callback<*>, params: MutableList<ApiTask.Param>): ApiTask<*> {

        // The clock is read once so that STMP and the value passed to createApiKey match exactly,
        // because two separate reads could differ by a second.
        val stmp = APIKeyGenerateUtil.currentTimeSeconds()

        val paramsToSend = arrayListOf<ApiTask.Param>().apply {
            add(ApiTask.Param("STMP", stmp.toString()))
            add(ApiTask.Param("ATT", APIKeyGenerateUtil.createApiKey(stmp, context.resources.getString(R.string.ms_detail_key))))
            add(ApiTask.Param("UID", context.resources.getString(R.string.ms_detail_uid)))
            add(ApiTask.Param("format", "json"))
            addAll(params)
        }

        // The task is returned after it is enqueued, so the caller keeps a handle to the request.
        return ApiTask("get", detailUrl, paramsToSend, MsDetailParser())
            .also { it.enqueue(callback) }
    }
}
