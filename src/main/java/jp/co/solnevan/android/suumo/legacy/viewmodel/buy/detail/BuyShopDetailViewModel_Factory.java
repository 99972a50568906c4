/*
 * Dagger Factory that builds a BuyShopDetailViewModel from two injected provider factories, one
 * supplying the application and one supplying BkRepository. The constructor only stores the
 * providers. Each get() call asks both providers for their values and passes them into a newly
 * constructed view model, so the factory itself keeps no view model between calls.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BuyShopDetailViewModel_Factory implements Factory<BuyShopDetailViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public BuyShopDetailViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public BuyShopDetailViewModel get() {
    // Java evaluates arguments left to right, so the application provider is queried before the
    // repository provider, and the order must match the view model constructor's parameters.
    return new BuyShopDetailViewModel(applicationProvider.get(), bkRepositoryProvider.get());
  }
}
