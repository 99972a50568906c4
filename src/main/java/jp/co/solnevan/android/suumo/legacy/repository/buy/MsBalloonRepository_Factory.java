/*
 * Dagger factory that builds a new MsBalloonRepository on every get(), taking its
 * InquiryPresetRepository from the stored provider at call time.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsBalloonRepository_Factory implements Factory<MsBalloonRepository> {
  public final Provider<InquiryPresetRepository> inquiryPresetRepositoryProvider;

  /**
   * Takes the concrete InquiryPresetRepository_Factory; storing it in the Provider field compiles
   * because that factory is a Provider of InquiryPresetRepository.
   */
  public MsBalloonRepository_Factory(
      InquiryPresetRepository_Factory inquiryPresetRepositoryProvider) {
    this.inquiryPresetRepositoryProvider = inquiryPresetRepositoryProvider;
  }

  @Override
  public final MsBalloonRepository get() {
    return new MsBalloonRepository(inquiryPresetRepositoryProvider.get());
  }
}
