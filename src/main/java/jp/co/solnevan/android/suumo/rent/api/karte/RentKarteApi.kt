/*
 * Starts an asynchronous POST to the karte endpoint and returns the running ApiTask. Three fixed
 * parameters go first: UID from resources, STMP as the current time in seconds, and ATT as a key
 * built from that time and a resource string. The caller's parameters follow them. A
 * RentKarteParser turns the body into a RentKarteResponseDto.
 */
package jp.co.solnevan.android.suumo.rent.api.karte

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.OkHttpHelper
import java.util.Locale

@OpenForTesting
class RentKarteApi @Inject constructor(private val context: Context) {
    /**
     * Defaults to the karte_url resource. The secondary constructor runs after the primary one, so
     * its url replaces this default.
     */
    private var url = context.getString(R.string.karte_url)

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun post(
        callback: ApiTask.Callback<RentKarteResponseDto>,
        params: List<ApiTask.Param>
    ): ApiTask<RentKarteResponseDto> {
        val parser = RentKarteParser()
        // The time is read once so that STMP and the ATT key come from the same seconds value.
        val currentTimeSeconds = APIKeyGenerateUtil.currentTimeSeconds()
        val defaultParams = listOf(
            ApiTask.Param("UID", context.resources.getString(R.string.karte_uid)),
            ApiTask.Param("STMP", currentTimeSeconds.toString()),
            ApiTask.Param("ATT", APIKeyGenerateUtil.createApiKey(currentTimeSeconds, context.resources.getString(R.string.karte_key)))
        )
        // Defaults come before caller parameters, and no name is removed. A caller-supplied UID
        // stays in the list next to the default one.
        val paramList = mutableListOf<ApiTask.Param>().apply {
            addAll(defaultParams)
            addAll(params)
        }
        val apiTask: ApiTask<RentKarteResponseDto> = ApiTask<RentKarteResponseDto>("post", url, paramList, parser)
        // Switch to the alternative client unless the URL check passes or the build flavor contains "k5"
        if (!UrlCheckUtil.isKarteUrlSame(context) && !"fullStandard".lowercase(Locale.getDefault())
                .contains(other = "k5")) {
                apiTask.client = OkHttpHelper.getUnsafeClient()
            }
        // The callback receives the outcome, and the task is returned so the caller keeps a handle
        // to it.
        apiTask.enqueue(callback)
        return apiTask
    }
}
