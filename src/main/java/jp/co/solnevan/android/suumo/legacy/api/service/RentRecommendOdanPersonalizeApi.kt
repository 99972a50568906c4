package jp.co.solnevan.android.suumo.legacy.api.service

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
@Singleton
open class RentRecommendOdanPersonalizeApi  @Inject constructor(private val context: Context) {

    /**
     * Resolved from resources once, when the singleton is constructed.
     */
    val url: String = context.getString(R.string.rent_recommend_odan_personalize_url)

}
