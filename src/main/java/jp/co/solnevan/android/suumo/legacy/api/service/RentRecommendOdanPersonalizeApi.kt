/*
 * Singleton service that sends POST requests for cross-area personalised rent recommendations.
 * Responses are parsed with RentRecommendOdanPersonalizeParser and delivered through the callback.
 */
package jp.co.solnevan.android.suumo.legacy.api.service

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.RentRecommendOdanPersonalizeParser
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
@Singleton
open class RentRecommendOdanPersonalizeApi  @Inject constructor(private val context: Context) {

    /**
     * Read once from resources when the singleton is built.
     */
    val url: String = context.getString(R.string.rent_recommend_odan_personalize_url)

    /**
     * Posts the signed request (uid and key params first, then the caller's) and hands the parsed
     * recommendation to the callback.
     */
    fun post(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>) {
        // Unlike the sibling services, this one does not return the task, so the caller keeps no
        // handle to it once it is enqueued.
        ApiTask("post", url, ApiUtil.createParams(R.string.rent_recommend_odan_personalize_uid, context, R.string.rent_recommend_odan_personalize_key) + params, RentRecommendOdanPersonalizeParser())
            .enqueue(callback)
    }

}
