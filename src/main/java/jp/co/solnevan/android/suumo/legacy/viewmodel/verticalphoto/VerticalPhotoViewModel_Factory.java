/*
 * Supplies VerticalPhotoViewModel instances for dependency injection. It keeps three provider
 * objects, and each get() call asks the application, repository and config providers for their
 * current values and passes them to a new view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerticalPhotoViewModel_Factory implements Factory<VerticalPhotoViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory repositoryProvider;

  public final PreferenceConfig_Factory configProvider;

  public VerticalPhotoViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory repositoryProvider,
      PreferenceConfig_Factory configProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final VerticalPhotoViewModel get() {
    // A new view model is built on every call, and the providers are queried in constructor
    // argument order: application, repository, then config.
    return new VerticalPhotoViewModel(applicationProvider.get(), repositoryProvider.get(), configProvider.get());
  }
}
