/*
 * Dagger factory that constructs a new RemoteConfig on each get() call. It passes in the
 * EditRemoteConfig returned by the provider's get().
 */
package jp.co.solnevan.android.suumo.legacy.config

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RemoteConfig_Factory(
    private val editRemoteConfigProvider: EditRemoteConfig_Factory
) : Factory<RemoteConfig> {
    override fun `get`(): RemoteConfig {
        return RemoteConfig(editRemoteConfigProvider.`get`())
    }
}
