package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.buy.KrReservationParser
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class KrReservationApi(private val context: Context) {

    private val url: String

    init {
        url = context.getString(R.string.kr_reservation_url)
    }

    /**
     * Signs with the given uid and the reservation key, sends the caller's params after them and
     * hands the parsed reply to the callback.
     */
    fun fetch(callback: ApiTask.Callback<*>, params: List<ApiTask.Param>, uid: String) {
        ApiTask("post", url, ApiUtil.createParams(uid, context.getString(R.string.kr_reservation_key)) + params, KrReservationParser())
            .enqueue(callback)
    }

}
