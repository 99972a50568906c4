/*
 * Dagger Factory for TutorialViewModel that combines three stored providers, application,
 * BkRepository and PreferenceConfig, with a PermissionUtilWrapper built directly. The constructor
 * takes four arguments but keeps only three of them in fields. Each get() resolves the stored
 * providers and constructs a new view model, so every call yields a distinct instance.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TutorialViewModel_Factory implements Factory<TutorialViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public TutorialViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      PermissionUtilWrapper_Factory permissionUtilWrapperProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public TutorialViewModel get() {
    // The PermissionUtilWrapper is created with new at this point, so each view model receives its
    // own wrapper instance, placed second among the four constructor arguments, between the
    // application and the BkRepository.
    return new TutorialViewModel(applicationProvider.get(), new PermissionUtilWrapper(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
