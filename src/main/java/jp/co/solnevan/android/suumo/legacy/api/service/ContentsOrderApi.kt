package jp.co.solnevan.android.suumo.legacy.api.service

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.ContentsOrderParser
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
@Singleton
open class ContentsOrderApi @Inject constructor(
        private val context: Context) {

    /**
     * Read once from resources when the singleton is built.
     */
    val url: String = context.getString(R.string.contents_order_url)

    /**
     * Posts the signed request (uid and key params first, then the caller's) and hands the parsed
     * order to the callback.
     */
    fun promise(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>) {
        ApiTask("post", url, ApiUtil.createParams(R.string.contents_order_uid, context, R.string.contents_order_key) + params, ContentsOrderParser())
            .enqueue(callback)
    }

}
