/*
 * Builds a RentKeywordViewModel from six stored dependency factories. The constructor just records
 * them. Each get() fetches one value from every factory, in constructor-argument order, and hands
 * them to a new view model, so no view model is reused between calls.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentCityStationCountRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.keyword.repository.RentKeywordCountRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentKeywordViewModel_Factory implements Factory<RentKeywordViewModel> {
  // Public final fields typed as concrete generated factories, so callers cannot substitute a
  // different Provider implementation.
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentKeywordCountRepository_Factory rentKeywordCountRepositoryProvider;

  public final RentCityStationCountRepository_Factory rentCityStationCountRepositoryProvider;

  public final RentKeywordAnalytics_Factory rentKeywordAnalyticsProvider;

  public final JushoMasterDao_Factory jushoMasterDaoProvider;

  public final EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider;

  public RentKeywordViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      RentKeywordCountRepository_Factory rentKeywordCountRepositoryProvider,
      RentCityStationCountRepository_Factory rentCityStationCountRepositoryProvider,
      RentKeywordAnalytics_Factory rentKeywordAnalyticsProvider,
      JushoMasterDao_Factory jushoMasterDaoProvider,
      EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider) {
    // Only assignment happens here. A null factory is accepted and fails later, with a
    // NullPointerException, inside get().
    this.applicationProvider = applicationProvider;
    this.rentKeywordCountRepositoryProvider = rentKeywordCountRepositoryProvider;
    this.rentCityStationCountRepositoryProvider = rentCityStationCountRepositoryProvider;
    this.rentKeywordAnalyticsProvider = rentKeywordAnalyticsProvider;
    this.jushoMasterDaoProvider = jushoMasterDaoProvider;
    this.ensenEkiMasterDaoProvider = ensenEkiMasterDaoProvider;
  }

  @Override
  public RentKeywordViewModel get() {
    // Arguments are evaluated left to right, so the application is obtained first and the station
    // DAO last. An exception from any factory aborts construction.
    return new RentKeywordViewModel(applicationProvider.get(), rentKeywordCountRepositoryProvider.get(), rentCityStationCountRepositoryProvider.get(), rentKeywordAnalyticsProvider.get(), jushoMasterDaoProvider.get(), ensenEkiMasterDaoProvider.get());
  }
}
