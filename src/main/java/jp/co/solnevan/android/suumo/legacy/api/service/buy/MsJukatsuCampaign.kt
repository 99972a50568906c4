/*
 * Holds the jukatsu campaign endpoint URL, resolved once from string resources when the instance
 * is created.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 住活キャンペーンAPI
 */
@OpenForTesting
class MsJukatsuCampaign(context: Context) {

    val jukatsuCampaignUrl: String = context.getString(R.string.ms_jukatsu_campaign_url)
}
