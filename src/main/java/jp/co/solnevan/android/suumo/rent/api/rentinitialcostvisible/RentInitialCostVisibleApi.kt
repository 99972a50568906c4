/*
 * Requests the list of codes for which initial costs are shown, with a plain GET and no query
 * parameters. The reply goes through RentInitialCostVisibleParser and then to the caller's
 * callback.
 */
package jp.co.solnevan.android.suumo.rent.api.rentinitialcostvisible

import android.content.Context

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class RentInitialCostVisibleApi @Inject constructor(private val context: Context) {
    private var url: String = context.getString(R.string.rent_initial_cost_visible_url)

    /**
     * The primary constructor runs first and sets url from the string resource, so this
     * constructor then replaces it with the given address.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun get(callback: ApiTask.Callback<RentInitialCostVisibleResponseDto>):
            ApiTask<RentInitialCostVisibleResponseDto> {
        // apply enqueues the task before returning it, so the caller gets a request that has
        // already started.
        return ApiTask("get", url, null, RentInitialCostVisibleParser()).apply { enqueue(callback) }
    }
}
