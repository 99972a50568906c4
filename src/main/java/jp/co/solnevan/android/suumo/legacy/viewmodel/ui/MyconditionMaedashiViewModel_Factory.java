package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;

// Daggerが生成したコード
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyconditionMaedashiViewModel_Factory implements Factory<MyconditionMaedashiViewModel> {
  /**
   * All four providers are fixed at construction, and get passes them to the view model in this
   * same field order.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  /**
   * Stores the providers unchecked, so a null one only surfaces when get runs.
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
   * Returns a fresh view model per call. Providers are asked in argument order, and a provider of
   * the wrong type fails with ClassCastException at its cast.
   */
  @Override
  public MyconditionMaedashiViewModel get() {
    return new MyconditionMaedashiViewModel((Application) applicationProvider.get(), (MylistRepository) mylistRepositoryProvider.get(), (HistoryRepository) historyRepositoryProvider.get(), (BkRepository) bkRepositoryProvider.get());
  }
}
