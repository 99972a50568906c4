/*
 * Keeps a list of project codes for listed buy items in preferences under the key
 * "inquiry_retention_buy_new_mansion". save writes the filtered codes, load reads them back, and
 * clear writes null under that same key.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class MsRetentionRepository(private val preferenceConfig: PreferenceConfig) {

    /**
     * Keeps only items with shubetsu "010" that are MS and neither Frk nor Obi. If none remain,
     * the previously stored list is left unchanged rather than overwritten.
     */
    fun save(items: ArrayList<PropertyListResponseDto.Item>) {
        val list = items.filter {
            it.shubetsu == "010" && it.isMs && !it.isFrk && !it.isObi
        }.map { it.projectCd }
        if (list.isNotEmpty()) {
            preferenceConfig.putStringList(
                "inquiry_retention_buy_new_mansion",
                list
            )
        }
    }

    /**
     * Falls back to an empty list when nothing is stored.
     */
    fun load() = preferenceConfig.getStringList(
        "inquiry_retention_buy_new_mansion",
        ArrayList<String>()
    )

    fun clear() {
        preferenceConfig.putStringList("inquiry_retention_buy_new_mansion", null)
    }
}
