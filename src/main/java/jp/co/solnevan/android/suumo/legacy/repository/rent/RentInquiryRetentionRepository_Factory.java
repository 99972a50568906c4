/*
 * Dagger factory that builds a new RentInquiryRetentionRepository on every get() call, passing it
 * whatever the stored preference-config factory produces at that moment.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryRetentionRepository_Factory implements Factory<RentInquiryRetentionRepository> {
  public final PreferenceConfig_Factory preferenceConfigProvider;

  public RentInquiryRetentionRepository_Factory(PreferenceConfig_Factory preferenceConfigProvider) {
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public RentInquiryRetentionRepository get() {
    // Nothing is cached, so two get() calls yield two distinct repositories, each with its own
    // preferenceConfigProvider.get() result.
    return new RentInquiryRetentionRepository(preferenceConfigProvider.get());
  }
}
