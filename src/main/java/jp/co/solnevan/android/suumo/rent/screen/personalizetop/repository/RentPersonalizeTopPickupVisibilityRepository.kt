/*
 * Reads from preferences whether a personalized top pickup type is shown, keyed by that type's
 * visibilityKey.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType

/**
 * 賃貸パーソナライズトップピックアップの表示状態を管理するリポジトリ
 */
class RentPersonalizeTopPickupVisibilityRepository(
    val mPreferenceConfig: PreferenceConfig
) {
    /**
     * 表示状態を取得
     *
     * @param type 問い合わせ対象のピックアップタイプ
     * @return ピックアップの表示状態
     */
    fun isVisible(type: RentPersonalizeTopPickupType): Boolean {
        val visibilityKey = type.visibilityKey
        // A key with no stored value reads as false, so the pickup counts as hidden until true is
        // saved under its key.
        return mPreferenceConfig.getBoolean(
            visibilityKey,
            false
        )
    }
}
