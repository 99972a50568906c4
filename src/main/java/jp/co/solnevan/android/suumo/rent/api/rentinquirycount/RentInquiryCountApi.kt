/*
 * Asks the server for an inquiry count for each of a set of property codes. Each request combines
 * the shared parameters built from ApiUtil.createParams with the indexed codes taken from
 * RentInquiryCountRequestDto. The task is enqueued right away, and the reply is decoded by
 * RentInquiryCountParser before it reaches the callback.
 */
package jp.co.solnevan.android.suumo.rent.api.rentinquirycount

import android.content.Context

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentInquiryCountApi @Inject constructor(private val context: Context) {

    private var url: String = context.getString(R.string.rent_inquiry_count_url)

    /**
     * The primary constructor has already read url from resources, so this override takes effect.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun get(callback: ApiTask.Callback<RentInquiryCountResponseDto>, requestDto: RentInquiryCountRequestDto):
            ApiTask<RentInquiryCountResponseDto> {

        // The shared parameters come first, and the bc[i] entries from requestDto follow them in
        // list order.
        val params = ApiUtil.createParams(
                R.string.rent_inquiry_count_uid,
                context,
                R.string.rent_inquiry_count_key) + requestDto.toParam()

        return ApiTask(
                "get",
                url,
                params,
                RentInquiryCountParser()
        ).apply {
            enqueue(callback)
        }
    }
}
