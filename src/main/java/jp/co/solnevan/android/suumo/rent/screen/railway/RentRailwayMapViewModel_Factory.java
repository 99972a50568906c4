/*
 * Builds RentRailwayMapViewModel from the application, an analytics object and an
 * EnsenEkiMasterDao, each requested from its provider factory on every get(), so each call yields
 * a new view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.railway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRailwayMapViewModel_Factory implements Factory<RentRailwayMapViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * Since RentRailwayMapAnalytics_Factory never caches, every view model gets its own analytics
   * object.
   */
  public final RentRailwayMapAnalytics_Factory analyticsProvider;

  public final EnsenEkiMasterDao_Factory daoProvider;

  public RentRailwayMapViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentRailwayMapAnalytics_Factory analyticsProvider,
      EnsenEkiMasterDao_Factory daoProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public RentRailwayMapViewModel get() {
    // Arguments resolve left to right in constructor order: application, then analytics, then the
    // DAO.
    return new RentRailwayMapViewModel(applicationProvider.get(), analyticsProvider.get(), daoProvider.get());
  }
}
