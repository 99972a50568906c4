/*
 * Dagger factory for EditRemoteConfigInputViewModel that keeps an application provider and an edit
 * remote config provider and combines their values in get().
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditRemoteConfigInputViewModel_Factory implements Factory<EditRemoteConfigInputViewModel> {
  /**
   * Held as the concrete AppModule factory type rather than as a Provider interface.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final EditRemoteConfig_Factory remoteConfigProvider;

  public EditRemoteConfigInputViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      EditRemoteConfig_Factory remoteConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public EditRemoteConfigInputViewModel get() {
    // Builds a new view model on each call and reads each provider once per call, application
    // before remote config, matching the constructor's parameter order.
    return new EditRemoteConfigInputViewModel(applicationProvider.get(), remoteConfigProvider.get());
  }
}
