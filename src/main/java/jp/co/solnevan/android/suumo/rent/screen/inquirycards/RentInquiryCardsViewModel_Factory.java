/*
 * Creates a RentInquiryCardsViewModel on each get() call by reading the application factory and
 * then the analytics factory, and passing both results to the view model constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCardsViewModel_Factory implements Factory<RentInquiryCardsViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentInquiryCardsAnalytics_Factory analyticsProvider;

  public RentInquiryCardsViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentInquiryCardsAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final RentInquiryCardsViewModel get() {
    // The analytics argument is always a newly built RentInquiryCardsAnalytics, because that
    // factory's get() constructs one each time.
    return new RentInquiryCardsViewModel(applicationProvider.get(), analyticsProvider.get());
  }
}
