package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.RentPropertyCassetteParser
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentPropertyCassetteRequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentPropertyCassetteApi(private val context: Context) {

    private val url: String

    init {
        url = context.getString(R.string.rent_property_cassette_url)
    }

    /**
     * Fetches the cassettes of the requested properties, signed with the cassette uid and key,
     * and hands the parsed reply to the callback.
     */
    fun get(callback: ApiTask.Callback<*>, requestDto: RentPropertyCassetteRequestDto) {
        ApiTask("get", url, ApiUtil.createParams(R.string.rent_property_cassette_uid, context, R.string.rent_property_cassette_key) + requestDto.toParam(), RentPropertyCassetteParser())
            .enqueue(callback)
    }

}
