/*
 * Dagger factory that builds an MsBalloonRepository from the inquiry preset repository supplied by
 * its stored factory. Each get call constructs a new repository and asks the stored factory for
 * the dependency at that moment, so this class caches nothing.
 */
package jp.co.solnevan.android.suumo.ms.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsBalloonRepository_Factory implements Factory<MsBalloonRepository> {
  public final InquiryPresetRepository_Factory inquiryPresetRepositoryProvider;

  public MsBalloonRepository_Factory(
      InquiryPresetRepository_Factory inquiryPresetRepositoryProvider) {
    this.inquiryPresetRepositoryProvider = inquiryPresetRepositoryProvider;
  }

  @Override
  public final MsBalloonRepository get() {
    return new MsBalloonRepository(inquiryPresetRepositoryProvider.get());
  }
}
