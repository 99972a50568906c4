package jp.co.solnevan.android.suumo.legacy.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil

/**
 * Reads the browsed list for a possibly null key through BrowsedUtil, using the Context given to
 * the constructor.
 */
@OpenForTesting
open class BrowsedRepository(
    private val mContext: Context
) {

    fun getBrowseds2(key: String?): ArrayList<*> {
        return BrowsedUtil.getBrowsedList(mContext, key)
    }
}
