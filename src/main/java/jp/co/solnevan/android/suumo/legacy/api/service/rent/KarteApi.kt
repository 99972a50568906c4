/*
 * Reads the karte URL string resource once, at construction, and exposes it as a read-only
 * property.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class KarteApi(val context: Context) {
    val karteUrl :String = context.getString(R.string.karte_url)
}
