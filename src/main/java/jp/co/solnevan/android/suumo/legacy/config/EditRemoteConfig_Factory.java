/*
 * Builds a new EditRemoteConfig on each get call from a PreferenceConfig that the held factory
 * creates. That factory creates its PreferenceConfig from context, so every EditRemoteConfig
 * receives its own new PreferenceConfig.
 */
package jp.co.solnevan.android.suumo.legacy.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditRemoteConfig_Factory implements Factory<EditRemoteConfig> {
  public final PreferenceConfig_Factory preferenceConfigProvider;

  public EditRemoteConfig_Factory(PreferenceConfig_Factory preferenceConfigProvider) {
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public final EditRemoteConfig get() {
    // The call runs through a chain: this get, then PreferenceConfig_Factory.get, then the context
    // factory's get.
    return new EditRemoteConfig(preferenceConfigProvider.get());
  }
}
