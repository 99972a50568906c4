package jp.co.solnevan.android.suumo.legacy.config

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class RemoteConfig {

    companion object {
        /**
         * Returns Firebase's active value, without checking locally stored overrides.
         */
        fun getRemoteString(key: String): String {
            return FirebaseRemoteConfig.getInstance().getString(key)
        }
    }

    constructor(editRemoteConfig: EditRemoteConfig)

    constructor(context: Context) : this(EditRemoteConfig(PreferenceConfig(context)))
}
