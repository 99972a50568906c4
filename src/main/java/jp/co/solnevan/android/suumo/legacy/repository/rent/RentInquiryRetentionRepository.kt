/*
 * Keeps a most-recent-first list of up to three rent property codes under one preference key.
 * Every write replaces the whole stored list.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class RentInquiryRetentionRepository(private val mPreferenceConfig: PreferenceConfig) {

    fun removePropertyCds(propertyCds: List<String>) {
        val remove = loadRetainedPropertyCds().filterNot {
            // 要素が一つ指定した物件CDと一致している。
            propertyCds.contains(it)
        }
        // 入れ替える
        mPreferenceConfig.putStringList(RETAIN_KEY, remove)
    }

    fun loadRetainedPropertyCds(): List<String> {
        return mPreferenceConfig.getStringList(RETAIN_KEY, mutableListOf())
    }

    fun addRetainedPropertyCd(propertyCd: String) {
        // The new code goes first, any older copy of it is dropped, and the list is cut to three:
        // [A, B, C] plus D gives [D, A, B], while plus B gives [B, A, C].
        val take = (listOf(propertyCd) + loadRetainedPropertyCds().filterNot { it == propertyCd })
            .take(3)
        mPreferenceConfig.putStringList(RETAIN_KEY, take)
    }

    companion object {

        private const val RETAIN_KEY = "inquiry_retention_rent"
    }
}
