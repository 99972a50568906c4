/*
 * Dagger factory that builds a TeresaManager on each get call, passing it the Context obtained
 * from the app module's context provider factory.
 */
package jp.co.solnevan.android.suumo.common.log.teresa;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TeresaManager_Factory implements Factory<TeresaManager> {
  public final AppModule_ProvideContextFactory contextProvider;

  public TeresaManager_Factory(AppModule_ProvideContextFactory context) {
    this.contextProvider = context;
  }

  @Override
  public final TeresaManager get() {
    // Nothing is cached here: every call creates a fresh TeresaManager and a fresh Context lookup.
    return new TeresaManager(contextProvider.get());
  }
}
