/*
 * Dagger factory that assembles a RentPropertyDetailViewModel from thirteen dependencies: the
 * application, several repositories, the preference config, an AppsFlyer repository and a detail
 * analytics object. The constructor only stores the thirteen dependency factories. Nothing is
 * resolved until get() runs, which asks each factory for its value and passes the results by
 * position to the view model constructor. Some of these factories depend on others, such as the
 * analytics factory built over a BkRepository_Factory.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository.RentDetailOpenedSectionsRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository.RentDetailRecommendRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyDetailViewModel_Factory implements Factory<RentPropertyDetailViewModel> {
  /**
   * Supplies the application, which is the first view model argument.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * Supplies the second argument, the rent property repository.
   */
  public final RentPropertyRepository_Factory rentPropertyRepositoryProvider;

  /**
   * Built from a context factory and a recommend API factory, as
   * RentDetailRecommendRepository_Factory shows.
   */
  public final RentDetailRecommendRepository_Factory rentDetailRecommendRepositoryProvider;

  /**
   * Supplies the fourth argument, the rent inquiry retention repository.
   */
  public final RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider;

  /**
   * Supplies the fifth argument, the inquiry history repository.
   */
  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  /**
   * Supplies the sixth argument, the mylist repository.
   */
  public final MylistRepository_Factory mylistRepositoryProvider;

  /**
   * Supplies the seventh argument, the history repository.
   */
  public final HistoryRepository_Factory historyRepositoryProvider;

  /**
   * Supplies the eighth argument, the browsed repository.
   */
  public final BrowsedRepository_Factory browsedRepositoryProvider;

  /**
   * Supplies the ninth argument, the rent inquiry count repository.
   */
  public final RentInquiryCountRepository_Factory rentInquiryCountRepositoryProvider;

  /**
   * Its repository wraps the preference config from a PreferenceConfig_Factory, so preference
   * config reaches the view model both here and through preferenceConfigProvider.
   */
  public final RentDetailOpenedSectionsRepository_Factory rentDetailOpenedSectionsRepositoryProvider;

  /**
   * Supplies the eleventh argument, the preference config.
   */
  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * Supplies the twelfth argument, the AppsFlyer repository.
   */
  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  /**
   * Supplies the last argument, and this analytics factory builds its object from a
   * BkRepository_Factory.
   */
  public final RentPropertyDetailAnalytics_Factory rentPropertyDetailAnalyticsProvider;

  /**
   * Parameter order matches field order and the argument order in get(). No parameter is
   * null-checked, so a null factory fails only later, when get() calls it.
   */
  public RentPropertyDetailViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentPropertyRepository_Factory rentPropertyRepositoryProvider,
      RentDetailRecommendRepository_Factory rentDetailRecommendRepositoryProvider,
      RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      BrowsedRepository_Factory browsedRepositoryProvider,
      RentInquiryCountRepository_Factory rentInquiryCountRepositoryProvider,
      RentDetailOpenedSectionsRepository_Factory rentDetailOpenedSectionsRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      RentPropertyDetailAnalytics_Factory rentPropertyDetailAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.rentPropertyRepositoryProvider = rentPropertyRepositoryProvider;
    this.rentDetailRecommendRepositoryProvider = rentDetailRecommendRepositoryProvider;
    this.rentInquiryRetentionRepositoryProvider = rentInquiryRetentionRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.browsedRepositoryProvider = browsedRepositoryProvider;
    this.rentInquiryCountRepositoryProvider = rentInquiryCountRepositoryProvider;
    this.rentDetailOpenedSectionsRepositoryProvider = rentDetailOpenedSectionsRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.rentPropertyDetailAnalyticsProvider = rentPropertyDetailAnalyticsProvider;
  }

  @Override
  public final RentPropertyDetailViewModel get() {
    // Returns a new view model on each call. Java evaluates the thirteen get() calls left to
    // right, so the application is resolved first and the analytics object last. The argument list
    // is the only link between each factory and its constructor parameter, so it must follow the
    // view model constructor's order exactly.
    return new RentPropertyDetailViewModel(applicationProvider.get(), rentPropertyRepositoryProvider.get(), rentDetailRecommendRepositoryProvider.get(), rentInquiryRetentionRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), mylistRepositoryProvider.get(), historyRepositoryProvider.get(), browsedRepositoryProvider.get(), rentInquiryCountRepositoryProvider.get(), rentDetailOpenedSectionsRepositoryProvider.get(), preferenceConfigProvider.get(), appsFlyerRepositoryProvider.get(), rentPropertyDetailAnalyticsProvider.get());
  }
}
