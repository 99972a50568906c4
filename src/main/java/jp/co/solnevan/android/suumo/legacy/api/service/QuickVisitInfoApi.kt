/*
 * Singleton service that creates GET tasks for the quick visit info API. It prepends credential
 * parameters built from resources to the caller's parameters and parses with QuickVisitInfoParser.
 */
package jp.co.solnevan.android.suumo.legacy.api.service

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.QuickVisitInfoParser
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
@Singleton
open class QuickVisitInfoApi @Inject constructor(
        private val context: Context) {

    /**
     * Resolved once from resources when the singleton is constructed.
     */
    val url: String = context.getString(R.string.ms_quickvisitinfo_url)

    fun createQuickVisitInfoTask(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>): ApiTask<*> {
        // The uid and key parameters from ApiUtil.createParams precede the caller's, and the
        // caller's keep their order.
        val allParams = ApiUtil.createParams(R.string.ms_quickvisitinfo_uid, context, R.string.ms_quickvisitinfo_key) + params
        val parser = QuickVisitInfoParser()
        // The task is enqueued with the callback before it is returned.
        return ApiTask("get", url, allParams, parser).apply {
            enqueue(callback)
        }
    }
}
