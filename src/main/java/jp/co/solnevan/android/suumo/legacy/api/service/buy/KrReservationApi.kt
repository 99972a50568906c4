package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context
import jp.co.solnevan.android.suumo.R

class KrReservationApi(private val context: Context) {

    private val url: String

    init {
        url = context.getString(R.string.kr_reservation_url)
    }

}
