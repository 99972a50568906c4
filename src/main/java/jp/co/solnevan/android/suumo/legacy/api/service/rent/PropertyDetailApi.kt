/*
 * Fetches a rental property's detail with a GET. The query starts with signing parameters built
 * from a uid and key taken from DefaultDomainService, and the caller's params follow.
 * PropertyDetailParser parses the reply.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.PropertyDetailParser
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class PropertyDetailApi(private val mContext: Context) {

    private val url: String

    init {
        // "chintai/" is appended to the resolved base as is, so a base ending in "/detail/" gives
        // "/detail/chintai/".
        url = DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_URL.getStringResource(
                R.string.property_detail_url, mContext) + "chintai/"
    }

    fun fetch(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>): ApiTask<*> {
        // Unlike the URL, the uid and key are read again on every fetch.
        val uid = DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_UID.getDisplayText(mContext)
        val key = DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_KEY.getDisplayText(mContext)
        // The signing params go first; the + builds a new list and leaves the caller's list
        // unchanged.
        val paramsList = ApiUtil.createParams(uid, key) + params

        val task = ApiTask("get", url, paramsList, PropertyDetailParser())
        task.enqueue(callback)
        return task
    }

    companion object
}
