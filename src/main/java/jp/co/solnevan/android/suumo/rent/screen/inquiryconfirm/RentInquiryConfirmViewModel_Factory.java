/*
 * Assembles a RentInquiryConfirmViewModel from eleven dependencies. The constructor stores one
 * factory per dependency, and get asks each factory for its value and passes all eleven to the
 * view model's constructor. The dependencies are the application, AppsFlyer, search history,
 * history, inquiry history, inquiry retention, recommend, karte, inquiry and mail magazine
 * registration repositories, and the screen's analytics, the last supplied through
 * RentInquiryConfirmAnalytics_Factory. This class holds no instance between calls, so each get
 * builds a fresh view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository.RentKarteRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository.RentMailMagazineRegistrationRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryConfirmViewModel_Factory implements Factory<RentInquiryConfirmViewModel> {
  /**
   * These fields are public and final, and each is set once in the constructor. Each is typed as a
   * concrete factory class rather than the Provider interface.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider;

  public final RentInquiryRecommendRepository_Factory rentInquiryRecommendRepositoryProvider;

  public final RentKarteRepository_Factory rentKarteRepositoryProvider;

  public final RentInquiryRepository_Factory rentInquiryRepositoryProvider;

  public final RentMailMagazineRegistrationRepository_Factory rentMailMagazineRegistrationRepositoryProvider;

  /**
   * Supplies the analytics object. That factory in turn pulls a BkRepository, so each get here
   * also runs that chain.
   */
  public final RentInquiryConfirmAnalytics_Factory analyticsProvider;

  /**
   * Parameters arrive in the same order as the view model's constructor arguments in get. The
   * constructor only stores them and calls none of them.
   */
  public RentInquiryConfirmViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider,
      RentInquiryRecommendRepository_Factory rentInquiryRecommendRepositoryProvider,
      RentKarteRepository_Factory rentKarteRepositoryProvider,
      RentInquiryRepository_Factory rentInquiryRepositoryProvider,
      RentMailMagazineRegistrationRepository_Factory rentMailMagazineRegistrationRepositoryProvider,
      RentInquiryConfirmAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.rentInquiryRetentionRepositoryProvider = rentInquiryRetentionRepositoryProvider;
    this.rentInquiryRecommendRepositoryProvider = rentInquiryRecommendRepositoryProvider;
    this.rentKarteRepositoryProvider = rentKarteRepositoryProvider;
    this.rentInquiryRepositoryProvider = rentInquiryRepositoryProvider;
    this.rentMailMagazineRegistrationRepositoryProvider = rentMailMagazineRegistrationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final RentInquiryConfirmViewModel get() {
    // Providers are called left to right in field order, with one get each, and their results are
    // passed by position. If the view model's constructor parameters are reordered, this argument
    // list has to follow, or values land in the wrong slots or the call stops compiling.
    return new RentInquiryConfirmViewModel(applicationProvider.get(), appsFlyerRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), historyRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), rentInquiryRetentionRepositoryProvider.get(), rentInquiryRecommendRepositoryProvider.get(), rentKarteRepositoryProvider.get(), rentInquiryRepositoryProvider.get(), rentMailMagazineRegistrationRepositoryProvider.get(), analyticsProvider.get());
  }
}
