package jp.co.solnevan.android.suumo.legacy.api.service

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
@Singleton
open class ContentsOrderApi @Inject constructor(
        private val context: Context) {

    /**
     * Read once from resources when the singleton is built. Only the URL is held.
     */
    val url: String = context.getString(R.string.contents_order_url)

}
