/*
 * Dagger factory for PersonalizeCounterViewModel, built from the application plus the history,
 * mycondition, search history and bk repository factories. The constructor keeps the five
 * providers in final fields, and get() builds a new view model from one value taken from each. Its
 * inputs match PersonalizeChangeTypeViewModel_Factory's in type and order, yet each class holds
 * its own provider references.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;

// Daggerが生成したコード
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PersonalizeCounterViewModel_Factory implements Factory<PersonalizeCounterViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  /**
   * Providers are kept as given with no null checks, so a null one fails only once get()
   * dereferences it.
   */
  public PersonalizeCounterViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  /**
   * No caching: every call yields a new PersonalizeCounterViewModel, and each provider's get runs
   * once per call, left to right.
   */
  @Override
  public PersonalizeCounterViewModel get() {
    // An exception from any provider stops the call before the remaining providers run and before
    // the view model is constructed.
    return new PersonalizeCounterViewModel(applicationProvider.get(), historyRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
