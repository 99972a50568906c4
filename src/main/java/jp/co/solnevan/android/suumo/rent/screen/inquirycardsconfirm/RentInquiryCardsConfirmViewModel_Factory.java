/*
 * Assembles a RentInquiryCardsConfirmViewModel from five held factories each time get() is called.
 * The factories are queried left to right: application, retention repository,
 * appsFlyerRepositoryProvider, inquiry repository, then analytics. Their results are passed by
 * position, so the constructor's parameter order must match this argument list. The instance holds
 * no state beyond the five final factory references set in its constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCardsConfirmViewModel_Factory implements Factory<RentInquiryCardsConfirmViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentInquiryRetentionRepository_Factory retentionRepositoryProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  public final RentInquiryRepository_Factory rentInquiryRepositoryProvider;

  /**
   * Its get() always builds a new RentInquiryCardsConfirmAnalytics, so every view model receives
   * its own analytics object.
   */
  public final RentInquiryCardsConfirmAnalytics_Factory analyticsProvider;

  public RentInquiryCardsConfirmViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      RentInquiryRetentionRepository_Factory retentionRepositoryProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      RentInquiryRepository_Factory rentInquiryRepositoryProvider,
      RentInquiryCardsConfirmAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.retentionRepositoryProvider = retentionRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.rentInquiryRepositoryProvider = rentInquiryRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final RentInquiryCardsConfirmViewModel get() {
    // Java evaluates arguments left to right, so any side effects inside the factories happen in
    // the listed order.
    return new RentInquiryCardsConfirmViewModel(applicationProvider.get(), retentionRepositoryProvider.get(), appsFlyerRepositoryProvider.get(), rentInquiryRepositoryProvider.get(), analyticsProvider.get());
  }
}
