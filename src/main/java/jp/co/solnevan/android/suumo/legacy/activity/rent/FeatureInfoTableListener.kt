/*
 * Handles button taps in the feature info table. Only the tag "featuresTenacyCondition" is acted
 * on: it logs an event and then navigates using the same key. Any other tag is ignored.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInfoTable

/**
 * 物件概要セクション - アクションリスナー
 */
internal class FeatureInfoTableListener(val activity: RentPropertyDetailActivity) :
        RentInfoTable.InfoTableListener {
    override fun onButtonClick(tag: String) {
        when (tag) {
            "featuresTenacyCondition" -> {
                activity.viewModel.logEvent("hankyo_in_room_nyukyokano", null)
                activity.viewModel.navigate("hankyo_in_room_nyukyokano", "402")
            }
        }
    }
}
