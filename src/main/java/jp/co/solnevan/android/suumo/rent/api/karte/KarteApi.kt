package jp.co.solnevan.android.suumo.rent.api.karte

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.OkHttpHelper
import java.util.Locale
import javax.inject.Inject

@OpenForTesting
class KarteApi

/**
 * コンストラクタ
 *
 * @param context コンテキスト
 */
@Inject constructor(val context: Context) {

    private var url: String

    // The default URL comes from resources. The secondary constructor overwrites it after this
    // runs.
    init {
        url = context.getString(R.string.karte_url)
    }

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param url     カルテAPIURL
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * カルテAPI送信
     *
     * @param callback Callback
     * @param params   リクエストパラメータ
     */
    fun post(callback: ApiTask.Callback<KarteResponseDto>, params: List<ApiTask.Param>): ApiTask<KarteResponseDto> {
        // 認証ヘッダ作成
        val timestamp = APIKeyGenerateUtil.currentTimeSeconds()
        // Auth headers go first and the request params are appended after them. All of them travel
        // in this one list to ApiTask.
        val headers: MutableList<ApiTask.Param> = mutableListOf()
        headers.add(ApiTask.Param("UID", context.resources.getString(R.string.karte_uid)))
        headers.add(ApiTask.Param("STMP", timestamp.toString()))
        // ATT is derived from the same timestamp that is sent as STMP, so both must come from this
        // single currentTimeSeconds() call.
        val encryptedUid = APIKeyGenerateUtil.createApiKey(timestamp, context.resources.getString(R.string.karte_key))
        headers.add(ApiTask.Param("ATT", encryptedUid))
        headers.addAll(params)
        // API送信
        val task = ApiTask<KarteResponseDto>("post", url, headers, KarteParser())
        if (!UrlCheckUtil.isKarteUrlSame(context)
                && !"fullStandard"
                        .lowercase(Locale.getDefault())
                        .contains("k5")
        ) {
            // Only when the karte URL is not the product one is the task given the unsafe client.
            // Otherwise client is left unchanged.
            task.client = OkHttpHelper.getUnsafeClient()
        }
        task.enqueue(callback)
        return task
    }
}
