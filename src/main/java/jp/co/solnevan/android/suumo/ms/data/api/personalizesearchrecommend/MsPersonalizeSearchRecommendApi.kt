/*
 * Builds the parameter list for the personalized search-recommend endpoint and starts an ApiTask
 * that answers the caller through the given callback. The ApiTask is returned so the caller can
 * keep a reference to it.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend

import android.content.Context

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class MsPersonalizeSearchRecommendApi @Inject constructor(
    private val context: Context,
) {

    /**
     * The URL comes from a string resource unless the secondary constructor replaces it.
     */
    private var url = context.getString(R.string.ms_app_top_search_recommend_url)

    /**
     * Runs the injected constructor first, then overwrites the resource URL with the given one.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * The two resource-based params from ApiUtil.createParams come first in the list, followed by
     * the caller's params. The task is enqueued before it is returned.
     */
    fun get(callback: ApiTask.Callback<MsPersonalizeSearchRecommendResponseDto>, params: List<ApiTask.Param>) =
        ApiTask(
            "get",
            url,
            ApiUtil.createParams(
                R.string.ms_app_top_search_recommend_uid, context,
                R.string.ms_app_top_search_recommend_key
            ) + params,
            MsPersonalizeSearchRecommendParser(),
        ).apply { enqueue(callback) }
}
