/*
 * Dagger factory that builds a KnowHowViewModel from an application provider and a BkRepository
 * provider, both held as public fields.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KnowHowViewModel_Factory implements Factory<KnowHowViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public KnowHowViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public KnowHowViewModel get() {
    // Each call asks both providers again and returns a new view model; this factory caches
    // nothing.
    return new KnowHowViewModel(applicationProvider.get(), bkRepositoryProvider.get());
  }
}
