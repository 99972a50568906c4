/*
 * Reports the Rid enabled state by delegating to the RidUtil login check on the given context, and
 * holds one RidUtil.Wrapper per repository instance.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.RidUtil

@OpenForTesting
open class RidRepository(val context: Context) {

    val wrapper = RidUtil.Wrapper()

    fun isRidEnabled(): Boolean {
        return RidUtil.isLoggedIn(context)
    }
}
