/*
 * Dagger factory that hands out the application object stored on AppModule. Each get call reads
 * module.application and returns it typed as Application, so every caller receives the same
 * instance that the module holds.
 */
package jp.co.solnevan.android.suumo.legacy.di.module;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.SuumoApplication;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  public final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    SuumoApplication application = module.application;
    // Dagger's check throws a NullPointerException if the module's application field is still
    // null, so a provider that was never given the application fails here.
    Preconditions.checkNotNullFromProvides(application);
    return application;
  }
}
