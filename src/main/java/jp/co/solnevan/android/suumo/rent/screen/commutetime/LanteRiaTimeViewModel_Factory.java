/*
 * Assembles a LanteRiaTimeViewModel from five dependency factories held in public fields. Each
 * get() takes one value from every factory and passes them to the constructor. No result is kept,
 * so every call yields a new view model. The repository argument comes from
 * LanteRiaTimeRepository_Factory, which builds its own CommuteFetcher from a CommuteTimeApi value.
 * That makes a single get() reach three factory levels deep.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.repository.LanteRiaTimeRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanteRiaTimeViewModel_Factory implements Factory<LanteRiaTimeViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * Named for commute time but typed as LanteRiaTimeRepository_Factory; it supplies the view
   * model's second constructor argument.
   */
  public final LanteRiaTimeRepository_Factory commuteTimeRepositoryProvider;

  public final RentPropertyRepository_Factory propertyRepositoryProvider;

  public final LanteRiaTimeAnalytics_Factory analyticsProvider;

  public final EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider;

  public LanteRiaTimeViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      LanteRiaTimeRepository_Factory commuteTimeRepositoryProvider,
      RentPropertyRepository_Factory propertyRepositoryProvider,
      LanteRiaTimeAnalytics_Factory analyticsProvider,
      EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider) {
    this.applicationProvider = applicationProvider;
    this.commuteTimeRepositoryProvider = commuteTimeRepositoryProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.ensenEkiMasterDaoProvider = ensenEkiMasterDaoProvider;
  }

  @Override
  public LanteRiaTimeViewModel get() {
    // Arguments are evaluated left to right in the constructor's parameter order. The commute
    // repository chain (fetcher, then API) runs before the property repository, analytics and
    // EnsenEkiMasterDao factories.
    return new LanteRiaTimeViewModel(applicationProvider.get(), commuteTimeRepositoryProvider.get(), propertyRepositoryProvider.get(), analyticsProvider.get(), ensenEkiMasterDaoProvider.get());
  }
}
