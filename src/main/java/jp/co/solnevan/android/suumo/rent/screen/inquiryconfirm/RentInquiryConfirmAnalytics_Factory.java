/*
 * Builds RentInquiryConfirmAnalytics for Dagger. get asks the BkRepository_Factory for a
 * repository and passes it to the analytics constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryConfirmAnalytics_Factory implements Factory<RentInquiryConfirmAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentInquiryConfirmAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final RentInquiryConfirmAnalytics get() {
    // A new analytics object is created on every get call, because this class keeps no instance of
    // its own.
    return new RentInquiryConfirmAnalytics(bkRepositoryProvider.get());
  }
}
