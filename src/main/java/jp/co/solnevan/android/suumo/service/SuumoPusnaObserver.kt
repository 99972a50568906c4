/*
 * When the overridden a receives a push token, it is handed to the Marketing Cloud push message
 * manager, and nothing happens if getInstance returns null.
 */
package jp.co.solnevan.android.suumo.service

import com.salesforce.marketingcloud.MarketingCloudSdk
import n9.TimestampStore
import calvizo.pusna.rs.PusnaRsObserver

class SuumoPusnaObserver : PusnaRsObserver() {
    override fun a(senderId: String, token: String) {
        // Reading the field makes sure TimestampStore is initialised.
        val timestamps = TimestampStore.timestamps
        MarketingCloudSdk.getInstance()?.let { it.pushMessageManager.setPushToken(token) }
    }
}
