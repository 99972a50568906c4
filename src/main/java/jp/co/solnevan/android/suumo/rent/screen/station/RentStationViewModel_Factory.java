/*
 * Assembles RentStationViewModel objects from five held factories: the application, the
 * city/station count repository, two master-data DAOs and the station analytics. Each get() call
 * asks every factory once, in field order, and hands the five results to the view-model
 * constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.station;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentCityStationCountRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentStationViewModel_Factory implements Factory<RentStationViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentCityStationCountRepository_Factory cityStationCountRepositoryProvider;

  /**
   * JushoMasterDao and EnsenEkiMasterDao both come from the dynamic master package. Keep them in
   * this order, because the constructor takes them as its third and fourth arguments.
   */
  public final JushoMasterDao_Factory jushoMasterDaoProvider;

  public final EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider;

  public final RentStationAnalytics_Factory analyticsProvider;

  public RentStationViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentCityStationCountRepository_Factory cityStationCountRepositoryProvider,
      JushoMasterDao_Factory jushoMasterDaoProvider,
      EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider,
      RentStationAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.cityStationCountRepositoryProvider = cityStationCountRepositoryProvider;
    this.jushoMasterDaoProvider = jushoMasterDaoProvider;
    this.ensenEkiMasterDaoProvider = ensenEkiMasterDaoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RentStationViewModel get() {
    // Nothing is cached. Two calls give two view models, each built from whatever the five
    // factories return at that moment.
    return new RentStationViewModel(applicationProvider.get(), cityStationCountRepositoryProvider.get(), jushoMasterDaoProvider.get(), ensenEkiMasterDaoProvider.get(), analyticsProvider.get());
  }

}
