/*
 * Dagger Factory for MylistMapViewModel that needs only an application provider and a BkRepository
 * provider. Both are stored at construction, and each get() resolves them and builds a fresh view
 * model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MylistMapViewModel_Factory implements Factory<MylistMapViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public MylistMapViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MylistMapViewModel get() {
    // A new MylistMapViewModel is constructed per call, with the application value first and the
    // BkRepository value second.
    return new MylistMapViewModel(applicationProvider.get(), bkRepositoryProvider.get());
  }
}
