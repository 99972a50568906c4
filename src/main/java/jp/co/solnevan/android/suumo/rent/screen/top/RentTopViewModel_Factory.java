/*
 * Builds RentTopViewModel objects from ten constructor arguments. Eight come from held factories:
 * the application, the AppsFlyer, inquiry-retention, property and search-history repositories, the
 * AreaTodofukenMapping DAO, the preference config and the top-screen analytics. The other two, a
 * DateProvider and a MasterUpdateUtil.Wrapper, are created directly with new each time get() runs.
 * Nothing is cached, so every call yields a separate view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.top;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.util.DateProvider;
import jp.co.solnevan.android.suumo.legacy.util.DateProvider_Factory;
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil;
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil_Wrapper_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentTopViewModel_Factory implements Factory<RentTopViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  public final RentInquiryRetentionRepository_Factory inquiryRetentionRepositoryProvider;

  public final RentPropertyRepository_Factory propertyRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final AreaTodofukenMappingDao_Factory areaTodofukenMappingDaoProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * The analytics factory supplies the last constructor argument. Its own get() builds a new
   * RentTopAnalytics per call, so each view model receives a fresh analytics object.
   */
  public final RentTopAnalytics_Factory analyticsProvider;

  public RentTopViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      RentInquiryRetentionRepository_Factory inquiryRetentionRepositoryProvider,
      RentPropertyRepository_Factory propertyRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      AreaTodofukenMappingDao_Factory areaTodofukenMappingDaoProvider,
      DateProvider_Factory dateProvider, MasterUpdateUtil_Wrapper_Factory masterUpdateUtilProvider,
      PreferenceConfig_Factory preferenceConfigProvider, RentTopAnalytics_Factory analyticsProvider) {
    // The fields hold the factories for later get() calls; no factory is invoked while this object
    // is being constructed.
    this.applicationProvider = applicationProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.inquiryRetentionRepositoryProvider = inquiryRetentionRepositoryProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.areaTodofukenMappingDaoProvider = areaTodofukenMappingDaoProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RentTopViewModel get() {
    // The argument order is fixed by the RentTopViewModel constructor. DateProvider and
    // MasterUpdateUtil.Wrapper sit seventh and eighth, between the mapping DAO and the preference
    // config, so adding a dependency means updating this list in step with the constructor.
    return new RentTopViewModel(applicationProvider.get(), appsFlyerRepositoryProvider.get(), inquiryRetentionRepositoryProvider.get(), propertyRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), areaTodofukenMappingDaoProvider.get(), new DateProvider(), new MasterUpdateUtil.Wrapper(), preferenceConfigProvider.get(), analyticsProvider.get());
  }

}
