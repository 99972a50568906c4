/*
 * Builds a RentPropertyCardsViewModel from five dependencies: the Application, the inquiry history
 * and launch recommend date repositories, a PreferenceConfig and a RentPropertyCardsAnalytics.
 * Each dependency comes from its own stored factory. The constructor only stores these factories.
 * get() resolves them one after another and passes them by position to the view model constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentLaunchRecommendDateRepository;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentLaunchRecommendDateRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyCardsViewModel_Factory implements Factory<RentPropertyCardsViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final RentLaunchRecommendDateRepository_Factory rentLaunchRecommendDateRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * This is a chained factory: resolving it also calls BkRepository_Factory.get() and wraps the
   * result in a newly constructed analytics object.
   */
  public final RentPropertyCardsAnalytics_Factory analyticsProvider;

  public RentPropertyCardsViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      RentLaunchRecommendDateRepository_Factory rentLaunchRecommendDateRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      RentPropertyCardsAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.rentLaunchRecommendDateRepositoryProvider = rentLaunchRecommendDateRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final RentPropertyCardsViewModel get() {
    Application application = applicationProvider.get();
    InquiryHistoryRepository inquiryHistoryRepository = inquiryHistoryRepositoryProvider.get();
    RentLaunchRecommendDateRepository rentLaunchRecommendDateRepository = rentLaunchRecommendDateRepositoryProvider.get();
    PreferenceConfig preferenceConfig = preferenceConfigProvider.get();
    RentPropertyCardsAnalytics analytics = analyticsProvider.get();
    // Nothing is cached here. Two get() calls yield two view models, each holding its own
    // separately constructed RentPropertyCardsAnalytics.
    return new RentPropertyCardsViewModel(application, inquiryHistoryRepository, rentLaunchRecommendDateRepository, preferenceConfig, analytics);
  }
}
