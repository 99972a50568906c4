/*
 * Dagger Factory for MylistKrGalleryViewModel, wired from application, BkRepository and
 * PreferenceConfig providers. The constructor saves the three providers, and each get() call
 * resolves them and returns a separate view model instance built from the results.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MylistKrGalleryViewModel_Factory implements Factory<MylistKrGalleryViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public MylistKrGalleryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public MylistKrGalleryViewModel get() {
    // Argument order application, BkRepository, PreferenceConfig must match the view model
    // constructor; the provider get() calls run in that same order.
    return new MylistKrGalleryViewModel(applicationProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
