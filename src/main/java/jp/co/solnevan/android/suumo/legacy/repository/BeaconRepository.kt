package jp.co.solnevan.android.suumo.legacy.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * Holds only the Context that BkRepository passes to BeaconManagerX.
 */
@OpenForTesting
open class BeaconRepository(
    val mContext: Context
)
