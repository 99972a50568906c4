/*
 * Passes each refreshed push token from the PUSNA observer to the Marketing Cloud SDK.
 */
package jp.co.solnevan.android.suumo.legacy.service

import com.salesforce.marketingcloud.MarketingCloudSdk
import jp.co.solnevan.android.suumo.legacy.util.SalesforceUtil
import calvizo.pusna.rs.PusnaRsObserver

/**
 * PUSNA からのイベントを監視する Observer。
 */
class SuumoPusnaObserver : PusnaRsObserver() {
    /**
     * トークンを受け取った際に呼び出される。
     *
     * @param senderId 送信ID
     * @param token デバイストークン
     */
    override fun onRefreshedToken(senderId: String, token: String) {
        val salesforceNotificationTypeSet = SalesforceUtil.notificationTypes

        // トークンをSalesforceのSDKに登録する。
        MarketingCloudSdk.getInstance()?.let {
            it.pushMessageManager.setPushToken(token)
        }
    }
}
