/*
 * Resolves a remote config string, letting a locally edited override take precedence over
 * FirebaseRemoteConfig's active value. The Context constructor builds the EditRemoteConfig and
 * PreferenceConfig chain itself, while the other accepts an injected one. getString reparses the
 * stored override JSON on each call, so edits saved on the edit screen apply at once.
 */
package jp.co.solnevan.android.suumo.legacy.config

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig.Companion.getStringMap
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class RemoteConfig {

    companion object {
        fun getRemoteString(key: String): String {
            return FirebaseRemoteConfig.getInstance().getString(key)
        }
    }

    val editRemoteConfig: EditRemoteConfig

    constructor(editRemoteConfig: EditRemoteConfig) {
        this.editRemoteConfig = editRemoteConfig
    }

    constructor(context: Context) : this(EditRemoteConfig(PreferenceConfig(context)))

    /**
     * A value stored locally on the edit screen replaces Firebase's active value.
     */
    fun getString(key: String): String {
        return editRemoteConfig.preferenceConfig.getStringMap()[key] ?: getRemoteString(key)
    }
}
