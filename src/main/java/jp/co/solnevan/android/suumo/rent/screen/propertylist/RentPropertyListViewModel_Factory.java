/*
 * Dagger factory that assembles a RentPropertyListViewModel from seventeen dependencies: the
 * application, property, PR, recommend and pickup-visibility repositories, user data repositories,
 * the preference and remote configs, an AppsFlyer repository and list analytics. The constructor
 * only stores the seventeen factories. get() then resolves each one in argument order and passes
 * the values by position to the view model constructor. RemoteConfig_Factory reaches the view
 * model twice, once directly and once inside the list analytics, whose factory also uses it.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.repository.RentListRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.repository.RentPrRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.repository.RentPropertyListOtherPickupVisibilityRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyListViewModel_Factory implements Factory<RentPropertyListViewModel> {
  /**
   * Supplies the application, which is the first view model argument.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * Supplies the second argument, the same rent property repository type that the detail view
   * model uses.
   */
  public final RentPropertyRepository_Factory rentPropertyRepositoryProvider;

  /**
   * Supplies the third argument, the PR repository.
   */
  public final RentPrRepository_Factory rentPrRepositoryProvider;

  /**
   * Supplies the fourth argument, the list recommend repository.
   */
  public final RentListRecommendRepository_Factory rentListRecommendRepositoryProvider;

  /**
   * Supplies the fifth argument, the other-pickup visibility repository.
   */
  public final RentPropertyListOtherPickupVisibilityRepository_Factory rentPropertyListOtherPickupVisibilityRepositoryProvider;

  /**
   * Supplies the sixth argument, the inquiry retention repository.
   */
  public final RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider;

  /**
   * Supplies the seventh argument, the mylist repository.
   */
  public final MylistRepository_Factory mylistRepositoryProvider;

  /**
   * Supplies the eighth argument, the mycondition repository, which the detail view model does not
   * take.
   */
  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  /**
   * Supplies the ninth argument, the search history repository, which also appears only on the
   * list side.
   */
  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  /**
   * Supplies the tenth argument, the browsed repository.
   */
  public final BrowsedRepository_Factory browsedRepositoryProvider;

  /**
   * Supplies the eleventh argument, the history repository.
   */
  public final HistoryRepository_Factory historyRepositoryProvider;

  /**
   * Supplies the twelfth argument, the inquiry history repository.
   */
  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  /**
   * Supplies the thirteenth argument, the inquiry count repository.
   */
  public final RentInquiryCountRepository_Factory rentInquiryCountRepositoryProvider;

  /**
   * Supplies the fourteenth argument, the preference config.
   */
  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * Supplies the fifteenth argument. The analytics factory also draws on a RemoteConfig_Factory of
   * its own.
   */
  public final RemoteConfig_Factory remoteConfigProvider;

  /**
   * Supplies the sixteenth argument, the AppsFlyer repository.
   */
  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  /**
   * Supplies the last argument, the list analytics built from a BkRepository and a RemoteConfig.
   */
  public final RentPropertyListAnalytics_Factory rentPropertyListAnalyticsProvider;

  /**
   * Parameter order matches both field order and argument order in get(), so adding a dependency
   * means inserting it at the same position in all three places. No parameter is null-checked, so
   * a null factory fails only when get() calls it.
   */
  public RentPropertyListViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentPropertyRepository_Factory rentPropertyRepositoryProvider,
      RentPrRepository_Factory rentPrRepositoryProvider,
      RentListRecommendRepository_Factory rentListRecommendRepositoryProvider,
      RentPropertyListOtherPickupVisibilityRepository_Factory rentPropertyListOtherPickupVisibilityRepositoryProvider,
      RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BrowsedRepository_Factory browsedRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      RentInquiryCountRepository_Factory rentInquiryCountRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      RemoteConfig_Factory remoteConfigProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      RentPropertyListAnalytics_Factory rentPropertyListAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.rentPropertyRepositoryProvider = rentPropertyRepositoryProvider;
    this.rentPrRepositoryProvider = rentPrRepositoryProvider;
    this.rentListRecommendRepositoryProvider = rentListRecommendRepositoryProvider;
    this.rentPropertyListOtherPickupVisibilityRepositoryProvider = rentPropertyListOtherPickupVisibilityRepositoryProvider;
    this.rentInquiryRetentionRepositoryProvider = rentInquiryRetentionRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.browsedRepositoryProvider = browsedRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.rentInquiryCountRepositoryProvider = rentInquiryCountRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.rentPropertyListAnalyticsProvider = rentPropertyListAnalyticsProvider;
  }

  @Override
  public final RentPropertyListViewModel get() {
    // Returns a new view model on each call. The seventeen get() calls run left to right, so the
    // application is resolved first and the analytics last. Because the two config factories and
    // several repositories have distinct types but sit next to each other, a reordered argument
    // would either fail to compile or, for same-typed slots, pass a value to the wrong parameter.
    return new RentPropertyListViewModel(applicationProvider.get(), rentPropertyRepositoryProvider.get(), rentPrRepositoryProvider.get(), rentListRecommendRepositoryProvider.get(), rentPropertyListOtherPickupVisibilityRepositoryProvider.get(), rentInquiryRetentionRepositoryProvider.get(), mylistRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), browsedRepositoryProvider.get(), historyRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), rentInquiryCountRepositoryProvider.get(), preferenceConfigProvider.get(), remoteConfigProvider.get(), appsFlyerRepositoryProvider.get(), rentPropertyListAnalyticsProvider.get());
  }
}
