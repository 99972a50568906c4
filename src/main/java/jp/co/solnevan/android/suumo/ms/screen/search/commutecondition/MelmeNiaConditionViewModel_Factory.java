/*
 * Assembles MelmeNiaConditionViewModel from five generated factories covering the application, the
 * commute-condition repository, the property repository, analytics and EnsenEkiMasterDao. The
 * constructor only stores them; get() pulls one value from each and passes them positionally to
 * the view model's constructor.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.repository.MelmeNiaConditionRepository_Factory;

/**
 * Dagger factory for MelmeNiaConditionViewModel. It holds one provider per constructor argument
 * and keeps no built instance itself, so each get() yields a new view model.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MelmeNiaConditionViewModel_Factory implements Factory<MelmeNiaConditionViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MelmeNiaConditionRepository_Factory commuteConditionRepositoryProvider;

  public final MsPropertyRepository_Factory propertyRepositoryProvider;

  public final MelmeNiaConditionAnalytics_Factory analyticsProvider;

  public final EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider;

  /**
   * The five parameters are stored unchanged; a null factory would only fail later, when get()
   * dereferences it.
   */
  public MelmeNiaConditionViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MelmeNiaConditionRepository_Factory commuteConditionRepositoryProvider,
      MsPropertyRepository_Factory propertyRepositoryProvider,
      MelmeNiaConditionAnalytics_Factory analyticsProvider,
      EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider) {
    this.applicationProvider = applicationProvider;
    this.commuteConditionRepositoryProvider = commuteConditionRepositoryProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.ensenEkiMasterDaoProvider = ensenEkiMasterDaoProvider;
  }

  @Override
  public MelmeNiaConditionViewModel get() {
    // Argument order must match the MelmeNiaConditionViewModel constructor; the repository and
    // analytics factories build fresh objects on each get(), so every new view model gets its own
    // repository and analytics instances.
    return new MelmeNiaConditionViewModel(applicationProvider.get(), commuteConditionRepositoryProvider.get(), propertyRepositoryProvider.get(), analyticsProvider.get(), ensenEkiMasterDaoProvider.get());
  }
}
