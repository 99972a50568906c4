/*
 * Assembles a RentCityViewModel from four dependency factories kept in public fields: the
 * application provider, the station-count repository, the JushoMasterDao and
 * RentCityAnalytics_Factory. Each get() asks every factory for one value and passes them to the
 * constructor. No result is stored, so every call yields a new view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.city;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentCityStationCountRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentCityViewModel_Factory implements Factory<RentCityViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentCityStationCountRepository_Factory stationCountRepositoryProvider;

  public final JushoMasterDao_Factory jushoMasterDaoProvider;

  public final RentCityAnalytics_Factory analyticsProvider;

  public RentCityViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentCityStationCountRepository_Factory stationCountRepositoryProvider,
      JushoMasterDao_Factory jushoMasterDaoProvider,
      RentCityAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.stationCountRepositoryProvider = stationCountRepositoryProvider;
    this.jushoMasterDaoProvider = jushoMasterDaoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RentCityViewModel get() {
    // Arguments follow the RentCityViewModel constructor's parameter order and are evaluated left
    // to right. The analytics factory, and through it the BkRepository_Factory, is therefore
    // called last.
    return new RentCityViewModel(applicationProvider.get(), stationCountRepositoryProvider.get(), jushoMasterDaoProvider.get(), analyticsProvider.get());
  }
}
