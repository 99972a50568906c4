/*
 * Starts a GET request for campaign banner data, decoded by MsJukatsuCampaignParser, and hands the
 * result to the given callback.
 */
package jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * バナー情報通信クラス
 */
@OpenForTesting
class MsJukatsuCampaign @Inject constructor(private val context: Context) {
    private var url: String = context.getString(R.string.ms_jukatsu_campaign_url)

    /**
     * Replaces the resource URL after the primary constructor has set it, so a caller can aim the
     * request at another endpoint.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * Returns the task after enqueue has been called on it, so the caller gets a handle to a
     * request that has already started.
     */
    operator fun get(callback: ApiTask.Callback<MsJukatsuCampaignResponseDto>): ApiTask<MsJukatsuCampaignResponseDto> {
        return ApiTask<MsJukatsuCampaignResponseDto>(
            "get",
            url,
            null,
            MsJukatsuCampaignParser()
        ).apply { enqueue(callback) }
    }
}
