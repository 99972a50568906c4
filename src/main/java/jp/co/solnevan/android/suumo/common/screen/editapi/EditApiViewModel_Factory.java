/*
 * Dagger factory that assembles an EditApiViewModel from three providers: the application, the
 * context and the edit remote config. The providers are stored at construction, and each get()
 * call asks all three for a value and passes the values to the view-model constructor.
 */
package jp.co.solnevan.android.suumo.common.screen.editapi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditApiViewModel_Factory implements Factory<EditApiViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final AppModule_ProvideContextFactory contextProvider;

  public final EditRemoteConfig_Factory remoteConfigProvider;

  public EditApiViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      AppModule_ProvideContextFactory contextProvider,
      EditRemoteConfig_Factory remoteConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public EditApiViewModel get() {
    // Each call returns a new view model; the argument order of application, context and remote
    // config must match the EditApiViewModel constructor.
    return new EditApiViewModel(applicationProvider.get(), contextProvider.get(), remoteConfigProvider.get());
  }
}
