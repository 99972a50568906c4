/*
 * Builds and sends the GET request for a buy-side property detail. The endpoint is read once at
 * construction. Each fetch puts signing, format and item parameters ahead of the caller's own,
 * then queues an ApiTask whose reply KrDetailParser parses. The task is returned after it has been
 * enqueued.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.OkHttpHelper
import jp.co.solnevan.android.suumo.legacy.ws.parser.KrDetailParser

@OpenForTesting
open class KrPropertyDetailApi(
        private val context: Context
) {

    private val url: String

    init {
        // This is read only once, in init, so this instance keeps the value it had at
        // construction.
        url = DefaultDomainService.KR_SHOSAI_URL.getStringResource(R.string.kr_detail_url, context)
    }

    fun fetch(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>): ApiTask<*> {

        // This one seconds reading is sent as STMP and is also fed to createApiKey for ATT, so
        // both come from the same moment.
        val now = APIKeyGenerateUtil.currentTimeSeconds()
        val requests = mutableListOf<ApiTask.Param>().apply {
            add(ApiTask.Param("STMP", now.toString()))
            add(ApiTask.Param("ATT", APIKeyGenerateUtil.createApiKey(now, DefaultDomainService.KR_SHOSAI_KEY.getDisplayText(context))))
            add(ApiTask.Param("UID", DefaultDomainService.KR_SHOSAI_UID.getDisplayText(context)))
            add(ApiTask.Param("format", "json"))
            add(ApiTask.Param("items", "@all"))
            // Caller params come after the fixed ones; the list keeps duplicates, so a caller
            // param with a fixed name is added as a second entry.
            addAll(params)
        }

        val task = ApiTask("get", url, requests, KrDetailParser())
        // k6フレーバーでURLチェックに通らない場合は専用のクライアントを使う
        if (!UrlCheckUtil.isKrDetailUrlValid(context) && "fullStandard".lowercase().contains("k6")) {
            task.client = OkHttpHelper.getUnsafeClient()
        }
        // The task is queued here, so the caller gets back one that is already enqueued.
        task.enqueue(callback)
        return task
    }
}
