/*
 * Dagger factory for MyconditionMaedashiViewModel that wires the application together with the
 * mylist, history and bk repository factories. The constructor records the four providers in final
 * fields, and get() draws one value from each to build the view model, so any construction cost or
 * side effects belong to those providers.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;

// Daggerが生成したコード
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyconditionMaedashiViewModel_Factory implements Factory<MyconditionMaedashiViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  /**
   * Parameters are stored as given without null checks, so a null provider fails with a
   * NullPointerException only when get() runs.
   */
  public MyconditionMaedashiViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  /**
   * Returns a fresh view model per call. Providers are asked in argument order.
   */
  @Override
  public MyconditionMaedashiViewModel get() {
    // The argument order must match the view model constructor's parameter order: application,
    // mylist, history, bk.
    return new MyconditionMaedashiViewModel(applicationProvider.get(), mylistRepositoryProvider.get(), historyRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
