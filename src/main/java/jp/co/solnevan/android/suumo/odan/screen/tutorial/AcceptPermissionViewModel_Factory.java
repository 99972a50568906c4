/*
 * Builds AcceptPermissionViewModel from the Application, a PermissionUtilWrapper, a BkRepository
 * and PreferenceConfig. Three of these come from factories kept in final fields. The wrapper is
 * instead created with new inside get() on every call.
 */
package jp.co.solnevan.android.suumo.odan.screen.tutorial;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AcceptPermissionViewModel_Factory implements Factory<AcceptPermissionViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public AcceptPermissionViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      PermissionUtilWrapper_Factory permissionUtilWrapperProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public AcceptPermissionViewModel get() {
    // The argument order must match the view model constructor: application, wrapper, repository,
    // preferences. Each call yields a new view model with its own new wrapper.
    return new AcceptPermissionViewModel(applicationProvider.get(), new PermissionUtilWrapper() , bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
