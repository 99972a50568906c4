/*
 * Dagger Factory that produces a HistoryListViewModel from an application provider and a
 * BkRepository provider. The providers are captured once in public final fields, and each get()
 * resolves them and constructs a separate view model instance with the results.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HistoryListViewModel_Factory implements Factory<HistoryListViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public HistoryListViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public HistoryListViewModel get() {
    // Arguments go in application-then-repository order; swapping them would not compile, since
    // the two parameter types differ.
    return new HistoryListViewModel(applicationProvider.get(), bkRepositoryProvider.get());
  }
}
