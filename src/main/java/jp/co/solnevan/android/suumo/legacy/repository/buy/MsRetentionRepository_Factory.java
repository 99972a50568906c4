/*
 * Dagger factory that builds a new MsRetentionRepository on every get(), around the
 * PreferenceConfig its provider supplies at that moment.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsRetentionRepository_Factory implements Factory<MsRetentionRepository> {
  public final Provider<PreferenceConfig> preferenceConfigProvider;

  /**
   * Accepts the concrete PreferenceConfig_Factory and stores it as a Provider of PreferenceConfig.
   */
  public MsRetentionRepository_Factory(PreferenceConfig_Factory preferenceConfigProvider) {
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public final MsRetentionRepository get() {
    return new MsRetentionRepository(preferenceConfigProvider.get());
  }
}
