/*
 * Fetches property detail by GET and passes the reply to MsDetailParser. Before the caller's
 * parameters it adds a timestamp, a key derived from that timestamp, a UID and format=json. The
 * URL is read through DefaultDomainService unless the secondary constructor overrides it. get
 * calls appendParams and then enqueues the task.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detail

import android.content.Context

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 詳細APIから物件詳細情報を取得するためのWebアクセスクラス.
 */
@OpenForTesting
open class MsPropertyDetailApi @Inject constructor(private val context: Context) {

    private var url: String = DefaultDomainService.getStringResource(R.string.ms_detail_url, context)

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * 必須APIパラメータが表す配列の構造体からApiTask.Paramへの変換.
     * @return APIにわたすための形式
     */
    private fun appendParams(context: Context, params: List<ApiTask.Param>):List<ApiTask.Param> {
        // One timestamp feeds both STMP and ATT, so the time that is sent matches the one the key
        // was created from.
        val timeSecond = APIKeyGenerateUtil.currentTimeSeconds()
        val ltParams = ArrayList<ApiTask.Param>()
        //STMP
        ltParams.add(ApiTask.Param("STMP", timeSecond.toString() ))
        //ATT
        ltParams.add(ApiTask.Param("ATT",
                APIKeyGenerateUtil.createApiKey(timeSecond, DefaultDomainService.MS_SHOSAI_KEY.getDisplayText(context))))
        //UID
        ltParams.add(ApiTask.Param("UID", DefaultDomainService.MS_SHOSAI_UID.getDisplayText(context)))
        //format
        ltParams.add(ApiTask.Param("format", "json"))
        //その他
        params.forEach {
            // Caller parameters follow the four fixed entries, in their own order. A caller that
            // passes STMP or format adds a second entry rather than replacing the first.
            ltParams.add(it)
        }
        return ltParams
    }

    /**
     * 詳細情報を取得する.
     * @param params パラメータの自動生成リスト.
     * @param callback コールバック.
     */
    fun get(callback: ApiTask.Callback<MsDetailResponseDto>,
            params: List<ApiTask.Param> ):ApiTask<MsDetailResponseDto> {
        val api = ApiTask(
                "get",
                url,
                appendParams(context, params),
                MsDetailParser()
        )

        api.enqueue(callback)
        return api
    }
}
