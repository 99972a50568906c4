/*
 * Dagger factory for MelmeNiaConditionViewModel, which needs five dependencies: the Application, a
 * MelmeNiaConditionRepository, an MsPropertyRepository, a MelmeNiaConditionAnalytics and an
 * EnsenEkiMasterDao. Each is held as a javax.inject.Provider. Every get() call resolves all five
 * and builds a new view model.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutecondition;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository;
import jp.co.solnevan.android.suumo.ms.screen.commutecondition.repository.MelmeNiaConditionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MelmeNiaConditionViewModel_Factory implements Factory<MelmeNiaConditionViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<MelmeNiaConditionRepository> melmeNiaConditionRepositoryProvider;

  public final Provider<MsPropertyRepository> msPropertyRepositoryProvider;

  public final Provider<MelmeNiaConditionAnalytics> analyticsProvider;

  public final Provider<EnsenEkiMasterDao> ensenEkiMasterDaoProvider;

  /**
   * Two parameters are concrete factories and three are dagger.internal.Provider instances. All
   * five are assigned to javax.inject.Provider fields, so only their get() methods are used
   * afterwards.
   */
  public MelmeNiaConditionViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      dagger.internal.Provider<MelmeNiaConditionRepository> melmeNiaConditionRepositoryProvider,
      dagger.internal.Provider<MsPropertyRepository> msPropertyRepositoryProvider,
      dagger.internal.Provider<MelmeNiaConditionAnalytics> analyticsProvider,
      EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider) {
    this.applicationProvider = applicationProvider;
    this.melmeNiaConditionRepositoryProvider = melmeNiaConditionRepositoryProvider;
    this.msPropertyRepositoryProvider = msPropertyRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.ensenEkiMasterDaoProvider = ensenEkiMasterDaoProvider;
  }

  @Override
  public MelmeNiaConditionViewModel get() {
    // Arguments follow the view model constructor's parameter order; swapping the two repository
    // providers, for example, would no longer match their types.
    return new MelmeNiaConditionViewModel(applicationProvider.get(), melmeNiaConditionRepositoryProvider.get(), msPropertyRepositoryProvider.get(), analyticsProvider.get(), ensenEkiMasterDaoProvider.get());
  }
}
