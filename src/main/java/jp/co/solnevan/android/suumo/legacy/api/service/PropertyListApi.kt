/*
 * Singleton service that creates GET tasks for the property list API in its list and detail forms.
 * Each call checks the caller's parameters. When the only SE parameter is "040", the call switches
 * to the v4 URL and v4 uid and key. Otherwise it uses the v3 ones. The credential and format
 * parameters always come before the caller's.
 */
package jp.co.solnevan.android.suumo.legacy.api.service

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListDetailParser
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListParser

@OpenForTesting
@Singleton
open class PropertyListApi @Inject constructor(private val context: Context) {
    /**
     * Both URLs are resolved once, at construction, through DefaultDomainService resources.
     */
    val url: String = DefaultDomainService.BUKKEN_INFO_V3_API.getStringResource(R.string.property_list_url, context)
    val urlV4: String = DefaultDomainService.BUKKEN_INFO_V4_API.getStringResource(R.string.property_list_v4_url, context)

    fun createPropertyListTask(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>): ApiTask<*> {
        // The same flag picks both the URL and the credentials, so v4 credentials are never sent
        // to the v3 URL.
        val isSe040Only = isSe040Only(params)
        val url = if (isSe040Only) urlV4 else this.url
        return ApiTask("get", url, buildParams(isSe040Only) + params, PropertyListParser()).apply {
            enqueue(callback)
        }
    }

    /**
     * Returns the uid and key parameters from ApiUtil.createParams followed by format=1. The text
     * comes from the DefaultDomainService entries for the chosen version.
     */
    fun buildParams(isSe040Only: Boolean): List<ApiTask.Param> {
        val uid = if (isSe040Only) DefaultDomainService.BUKKEN_INFO_V4_UID else DefaultDomainService.BUKKEN_INFO_V3_UID
        val key = if (isSe040Only) DefaultDomainService.BUKKEN_INFO_V4_KEY else DefaultDomainService.BUKKEN_INFO_V3_KEY
        return ApiUtil.createParams(uid.getDisplayText(context), key.getDisplayText(context)) + ApiTask.Param("format", "1")
    }

    /**
     * Same routing as createPropertyListTask. The only difference is that PropertyListDetailParser
     * reads the response.
     */
    fun createPropertyListDetailTask(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>): ApiTask<*> {
        val isSe040Only = isSe040Only(params)
        val url = if (isSe040Only) urlV4 else this.url
        return ApiTask("get", url, buildParams(isSe040Only) + params, PropertyListDetailParser()).apply {
            enqueue(callback)
        }
    }

    companion object {
        /**
         * Example: [SE=040] gives true. [SE=040, SE=010], [SE=010] or no SE parameter gives false.
         */
        fun isSe040Only(params: List<ApiTask.Param>): Boolean =
                params.filter { it.name == "SE" }.let { it.size == 1 && it.first().value == "040" }
    }
}
