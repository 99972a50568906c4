/*
 * Dagger factory that creates an EditRemoteConfigViewModel from an application provider and an
 * edit remote config provider, both fixed when the factory is constructed.
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditRemoteConfigViewModel_Factory implements Factory<EditRemoteConfigViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final EditRemoteConfig_Factory remoteConfigProvider;

  public EditRemoteConfigViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      EditRemoteConfig_Factory remoteConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public EditRemoteConfigViewModel get() {
    // Each call asks both providers for a value and builds a new view model, application first and
    // then remote config, in the order of its constructor's parameters.
    return new EditRemoteConfigViewModel(applicationProvider.get(), remoteConfigProvider.get());
  }
}
