/*
 * Builds a new PreferenceConfig on each get call, passing it the context returned by the app
 * module's context factory; nothing is cached between calls.
 */
package jp.co.solnevan.android.suumo.legacy.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferenceConfig_Factory implements Factory<PreferenceConfig> {
  public final AppModule_ProvideContextFactory contextProvider;

  public PreferenceConfig_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final PreferenceConfig get() {
    // The same context provider feeds this factory and the API factories, so all of them receive
    // whatever context that provider returns.
    return new PreferenceConfig(contextProvider.get());
  }
}
