/*
 * Produces RentInquiryCardsAnalytics objects. get() requests a value from the held
 * BkRepository_Factory and passes it to a new analytics instance, with no caching between calls.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCardsAnalytics_Factory implements Factory<RentInquiryCardsAnalytics> {
  /**
   * This is fixed at construction and is final, so the repository source cannot be swapped later.
   */
  public final BkRepository_Factory bkRepositoryProvider;

  public RentInquiryCardsAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final RentInquiryCardsAnalytics get() {
    return new RentInquiryCardsAnalytics(bkRepositoryProvider.get());
  }
}
