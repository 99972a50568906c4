/*
 * Assembles a RentConditionsViewModel from six dependency factories held in public fields: the
 * application provider, the conditions count repository, the mycondition repository, both master
 * DAOs and the conditions analytics factory. Each get() asks every factory for one value and
 * passes them to the constructor. No result is stored, so each call yields a new view model. All
 * six fields are public and final, so they are fixed at construction but readable from outside.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.conditions.repository.RentConditionsCountRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentConditionsViewModel_Factory implements Factory<RentConditionsViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentConditionsCountRepository_Factory countRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final JushoMasterDao_Factory jushoMasterDaoProvider;

  public final EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider;

  /**
   * Resolved last in get(); it builds a RentConditionsAnalytics from the BkRepository_Factory on
   * each call.
   */
  public final RentConditionsAnalytics_Factory analyticsProvider;

  public RentConditionsViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentConditionsCountRepository_Factory countRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      JushoMasterDao_Factory jushoMasterDaoProvider,
      EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider,
      RentConditionsAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.countRepositoryProvider = countRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.jushoMasterDaoProvider = jushoMasterDaoProvider;
    this.ensenEkiMasterDaoProvider = ensenEkiMasterDaoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RentConditionsViewModel get() {
    // Argument order must match the RentConditionsViewModel constructor. Both DAO parameters are
    // separate types, so swapping them would fail to compile. The evaluation order runs
    // application, count repository, mycondition repository, JushoMasterDao, EnsenEkiMasterDao,
    // then analytics.
    return new RentConditionsViewModel(applicationProvider.get(), countRepositoryProvider.get(), myconditionRepositoryProvider.get(), jushoMasterDaoProvider.get(), ensenEkiMasterDaoProvider.get(), analyticsProvider.get());
  }
}
