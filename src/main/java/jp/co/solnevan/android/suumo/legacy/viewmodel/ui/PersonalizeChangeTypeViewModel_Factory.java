/*
 * Dagger factory for PersonalizeChangeTypeViewModel that combines the application with the
 * history, mycondition, search history and bk repository factories. Construction only stores the
 * five providers, and get() asks each one for a value and passes the values straight into the view
 * model constructor. PersonalizeCounterViewModel_Factory takes the same five providers in the same
 * order, but the two classes keep separate provider references.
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
public final class PersonalizeChangeTypeViewModel_Factory implements Factory<PersonalizeChangeTypeViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  /**
   * No null checks are made, so a null provider is detected only as a NullPointerException when
   * get() calls it.
   */
  public PersonalizeChangeTypeViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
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
   * Each call builds a new PersonalizeChangeTypeViewModel. Providers are invoked once each, left
   * to right: application, history, mycondition, search history, bk.
   */
  @Override
  public PersonalizeChangeTypeViewModel get() {
    // If any provider throws, the providers after it are not called and no view model is returned.
    return new PersonalizeChangeTypeViewModel(applicationProvider.get(), historyRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
