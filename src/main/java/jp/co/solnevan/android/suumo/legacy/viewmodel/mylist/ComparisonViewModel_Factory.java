/*
 * Dagger Factory that creates a ComparisonViewModel from five providers: application,
 * ComparisonRepository, HistoryRepository, BkRepository and PreferenceConfig. The providers are
 * stored once at construction and never reassigned. Each get() call evaluates them left to right
 * and feeds the results into a brand-new view model, so the scoping of each dependency is decided
 * by its provider.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.ComparisonRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ComparisonViewModel_Factory implements Factory<ComparisonViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final ComparisonRepository_Factory comparisonRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * No validation happens here, so a null argument is stored as is and surfaces only as an
   * exception on the first get().
   */
  public ComparisonViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      ComparisonRepository_Factory comparisonRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.comparisonRepositoryProvider = comparisonRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public ComparisonViewModel get() {
    // Five provider calls run in the order written before the constructor executes; if one throws,
    // later providers are not queried and no view model is created.
    return new ComparisonViewModel(applicationProvider.get(), comparisonRepositoryProvider.get(), historyRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
