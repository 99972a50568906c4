package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class PersonalizeRecommendKrApi(private val context: Context) {

    private val url: String

    init {
        url = context.getString(R.string.personalize_recommend_kr_url)
    }

}
