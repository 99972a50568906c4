/*
 * Makes RentInquiryCardsConfirmAnalytics on demand. Each get() fetches a value from the held
 * BkRepository_Factory and passes it to a newly constructed analytics object.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCardsConfirmAnalytics_Factory implements Factory<RentInquiryCardsConfirmAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentInquiryCardsConfirmAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final RentInquiryCardsConfirmAnalytics get() {
    // Nothing is cached, so two get() calls yield two distinct analytics instances.
    return new RentInquiryCardsConfirmAnalytics(bkRepositoryProvider.get());
  }
}
