/*
 * Maps each entry to a beacon page id: KrPersonalizeTop builds it from BeaconData over
 * KrPersonalizeTopAnalytics, and None yields null.
 */
package jp.co.solnevan.android.suumo.legacy.constants.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopAnalytics

@Suppress("EnumEntryName")
enum class BuyDetailReferer {
    KrPersonalizeTop,
    None;

    val pageId: String?
        get() =
            when (this) {
                // A new BeaconData is built on every read of pageId.
                KrPersonalizeTop -> BeaconData(KrPersonalizeTopAnalytics::class.java).pageId
                None -> null
            }
}
