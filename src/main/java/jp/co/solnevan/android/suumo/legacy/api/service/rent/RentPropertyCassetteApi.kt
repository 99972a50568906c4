package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context
import jp.co.solnevan.android.suumo.R

class RentPropertyCassetteApi(private val context: Context) {

    private val url: String

    init {
        url = context.getString(R.string.rent_property_cassette_url)
    }

}
