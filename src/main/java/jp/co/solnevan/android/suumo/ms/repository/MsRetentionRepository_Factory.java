/*
 * Dagger factory for MsRetentionRepository, wiring in the preference config taken from the stored
 * factory. Every get call returns a new repository and fetches the config again, so any sharing of
 * the config depends on what that factory returns.
 */
package jp.co.solnevan.android.suumo.ms.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsRetentionRepository_Factory implements Factory<MsRetentionRepository> {
  public final PreferenceConfig_Factory preferenceConfigProvider;

  public MsRetentionRepository_Factory(PreferenceConfig_Factory preferenceConfigProvider) {
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public final MsRetentionRepository get() {
    return new MsRetentionRepository(preferenceConfigProvider.get());
  }
}
