/*
 * Holds one row of the remote config edit list; isSameAs compares all three fields, the same as
 * the data class equals.
 */
package jp.co.solnevan.android.suumo.legacy.config

data class EditRemoteConfigItem(
    val key: String,
    val value: String,
    val isModified: Boolean,
) {
    fun isSameAs(other: EditRemoteConfigItem): Boolean {
        return key == other.key && value == other.value && isModified == other.isModified
    }
}
