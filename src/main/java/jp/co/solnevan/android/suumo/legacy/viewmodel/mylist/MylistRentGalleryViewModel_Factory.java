/*
 * Dagger Factory for MylistRentGalleryViewModel built from four providers: application,
 * MylistRepository, BkRepository and PreferenceConfig. The constructor stores each provider
 * unchanged in a public final field. Every get() resolves the four providers in that order and
 * creates a new view model from their values, so the factory keeps no view model between calls.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MylistRentGalleryViewModel_Factory implements Factory<MylistRentGalleryViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * The parameter order matches the field declarations above and the argument order in get().
   */
  public MylistRentGalleryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public MylistRentGalleryViewModel get() {
    // MylistRepository sits between the application and BkRepository here; a new instance is
    // returned on every call, and a provider exception propagates unchanged.
    return new MylistRentGalleryViewModel(applicationProvider.get(), mylistRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
