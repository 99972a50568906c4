package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context
import jp.co.solnevan.android.suumo.R

class RentRecommendListApi(private val context: Context) {

    private val url: String

    init {
        url = context.getString(R.string.rent_recommend_list_url)
    }

}
