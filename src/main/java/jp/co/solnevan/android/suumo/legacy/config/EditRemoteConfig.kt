/*
 * Builds the rows for a screen that edits Firebase Remote Config values. Every active remote key
 * is listed in key order, and each is paired with a local override when one is stored in
 * preferences. The overrides are read through PreferenceConfig.getStringMap, and a key that exists
 * only locally is not listed.
 */
package jp.co.solnevan.android.suumo.legacy.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig.Companion.getStringMap

class EditRemoteConfig(
    val preferenceConfig: PreferenceConfig
) {
    companion object {
        fun getAllRemoteConfigStrings(): Map<String, String> {
            return FirebaseRemoteConfig.getInstance().all.mapValues { it.value.asString() }
        }
    }

    fun getEditItems(): List<EditRemoteConfigItem> {
        val storedMap = preferenceConfig.getStringMap()
        val remoteMap = getAllRemoteConfigStrings().toSortedMap()
        // Each remote key yields exactly one item, and a stored override wins with isModified
        // true; e.g. remote {a=1} with stored {a=2} gives (a, 2, true).
        return remoteMap.map { config ->
            val stored = storedMap[config.key]
            if (stored != null) {
                EditRemoteConfigItem(
                    key = config.key,
                    value = stored,
                    isModified = true,
                )
            } else {
                EditRemoteConfigItem(
                    key = config.key,
                    value = config.value,
                    isModified = false,
                )
            }
        }
    }
}
