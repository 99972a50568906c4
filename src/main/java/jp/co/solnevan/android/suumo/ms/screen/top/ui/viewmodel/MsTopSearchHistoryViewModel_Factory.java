/*
 * Supplies MsTopSearchHistoryViewModel instances to Dagger from four dependency factories kept in
 * final fields. Every get() call draws a value from each factory in turn and constructs a new view
 * model with them. The set matches the retention view model's factory except that no retention
 * repository is passed.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsTopSearchHistoryViewModel_Factory implements Factory<MsTopSearchHistoryViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MsPropertyRepository_Factory msPropertyRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  /**
   * The four factories are stored as given, with no null check, so a missing one only surfaces
   * when get() calls it.
   */
  public MsTopSearchHistoryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MsPropertyRepository_Factory msPropertyRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.msPropertyRepositoryProvider = msPropertyRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsTopSearchHistoryViewModel get() {
    // Order: application, property repository, search history repository, Bk repository.
    return new MsTopSearchHistoryViewModel(applicationProvider.get(), msPropertyRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
