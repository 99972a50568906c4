/*
 * Keeps the project codes of the new-mansion items shown in a list in two stores held by
 * PreferenceConfig: the current list under RETENTION_KEY, and a history of such lists.
 * saveRetentionItems writes both, getRetainedProjectCds reads the current list back, and
 * clearRetention clears the current list and removes the newest history entry.
 */
package jp.co.solnevan.android.suumo.ms.repository

import java.util.ArrayList
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig.Companion.getArrayStringList
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class MsRetentionRepository(private val preferenceConfig: PreferenceConfig) {

    companion object {
        const val RETENTION_KEY: String = "inquiry_retention_buy_new_mansion"
    }

    /**
     * 一覧に表示しているMSの物件を引っかけておく配列を保存せよ、という意味
     */
    fun saveRetentionItems(buyNewMansionItems: ArrayList<PropertyListResponseDto.Item>) {
        // Only items whose shubetsu is "010", with isMs set and isObi unset, count; their
        // projectCd values are kept in list order.
        var buyNewMansionCodes: List<String> = buyNewMansionItems
                .filter { it.shubetsu == "010" && it.isMs && !it.isObi }
                .map { it.projectCd }
                .toList()

        // An empty result writes nothing, so the stored list and history stay as they were.
        if (buyNewMansionCodes.isNotEmpty()) {
            preferenceConfig.putStringList(RETENTION_KEY, buyNewMansionCodes)
            if (buyNewMansionCodes.isNotEmpty()) {
                // The new code list goes to the front and only the first three entries are kept;
                // history [A, B, C] plus new list N becomes [N, A, B].
                preferenceConfig.setRetentionBuyNewMansionList(
                    listOf(buyNewMansionCodes)
                        .plus(preferenceConfig.getArrayStringList())
                        .take(3))
            }
        }
    }

    /**
     * Falls back to an empty mutable list when nothing is stored.
     */
    fun getRetainedProjectCds() = preferenceConfig.getStringList(RETENTION_KEY, mutableListOf())

    fun clearRetention() {
        preferenceConfig.putStringList(RETENTION_KEY, null)
        preferenceConfig.apply {
            val retentionBuyNewMansion = getArrayStringList()
            // The return inside the inline apply block leaves clearRetention itself, so an empty
            // history is not written back.
            if (retentionBuyNewMansion.isEmpty()) return
            // Removes the first entry, the one saveRetentionItems puts at the front.
            setRetentionBuyNewMansionList(retentionBuyNewMansion.drop(1))
        }
    }
}
