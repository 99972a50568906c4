/*
 * Supplies MsTopRetentionViewModel instances to Dagger. The constructor stores five dependency
 * factories. Each get() call pulls one value from every factory and hands them to a newly created
 * view model, so no view model is cached here.
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsTopRetentionViewModel_Factory implements Factory<MsTopRetentionViewModel> {
  /**
   * These fields are final and public. They are set once in the constructor and only read in
   * get().
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MsPropertyRepository_Factory msPropertyRepositoryProvider;

  public final MsRetentionRepository_Factory msRetentionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public MsTopRetentionViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MsPropertyRepository_Factory msPropertyRepositoryProvider,
      MsRetentionRepository_Factory msRetentionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    // The factories are stored as given, with no null check, so a missing factory only shows up
    // when get() calls it.
    this.applicationProvider = applicationProvider;
    this.msPropertyRepositoryProvider = msPropertyRepositoryProvider;
    this.msRetentionRepositoryProvider = msRetentionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsTopRetentionViewModel get() {
    // Arguments follow the view model constructor's order: application, property repository,
    // retention repository, search history repository, then Bk repository.
    return new MsTopRetentionViewModel(applicationProvider.get(), msPropertyRepositoryProvider.get(), msRetentionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
