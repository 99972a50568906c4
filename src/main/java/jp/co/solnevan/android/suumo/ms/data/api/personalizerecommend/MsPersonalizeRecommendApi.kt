/*
 * Sends the top-recommend GET request asynchronously. The get method puts parameters built from
 * the uid and key string resources ahead of the caller's params and hands them to an ApiTask with
 * MsPersonalizeRecommendParser. It then enqueues that task. The URL comes from a string resource
 * unless the secondary constructor overwrites it after the default is assigned.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class MsPersonalizeRecommendApi @Inject constructor(private val context: Context) {

    private var url: String = context.getString(R.string.ms_app_top_recommend_url)

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun get(
            callback: ApiTask.Callback<MsPersonalizeRecommendResponseDto>,
            params: List<ApiTask.Param>
    ): ApiTask<MsPersonalizeRecommendResponseDto> {
        val apiParams = ApiUtil.createParams(
                R.string.ms_app_top_recommend_uid,
                context,
                R.string.ms_app_top_recommend_key
        ) + params
        // Each call builds a new task and a new parser, so no parse state is shared between
        // requests.
        val task = ApiTask<MsPersonalizeRecommendResponseDto>(
                "get", url,
                apiParams, MsPersonalizeRecommendParser()
        )
        task.enqueue(callback)
        // The returned task is already enqueued, and the result reaches the caller through
        // callback.
        return task
    }

}
