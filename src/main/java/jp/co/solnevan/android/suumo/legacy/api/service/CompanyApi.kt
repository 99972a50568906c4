/*
 * Singleton service that creates GET tasks for the company API, placing the credential parameters
 * in front of the caller's and parsing with CompanyParser.
 */
package jp.co.solnevan.android.suumo.legacy.api.service

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.CompanyParser
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
@Singleton
open class CompanyApi @Inject constructor(
        private val context: Context) {

    /**
     * Read once from resources when the singleton is built.
     */
    val url: String = context.getString(R.string.company_url)

    fun createCompanyTask(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>): ApiTask<*> {
        // The parameters from ApiUtil.createParams, built from the uid and key resources, come
        // first, then the caller's in their given order.
        val allParams = ApiUtil.createParams(R.string.suumo_api_uid, context, R.string.suumo_api_key) + params
        val parser = CompanyParser()
        // The returned task has already been enqueued with the callback.
        return ApiTask("get", url, allParams, parser).apply {
            enqueue(callback)
        }
    }

}
