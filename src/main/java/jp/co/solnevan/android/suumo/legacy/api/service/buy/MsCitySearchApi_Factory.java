/*
 * Builds MsCitySearchApi objects for Dagger by holding a context provider from the constructor and
 * reading it each time get() is called.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class MsCitySearchApi_Factory implements Factory<MsCitySearchApi> {
  /**
   * Holds the context source; it is read only inside get(), not at construction.
   */
  public final Provider<Context> contextProvider;

  /**
   * Assigning to a Provider<Context> field compiles only because AppModule_ProvideContextFactory
   * is a Provider<Context>.
   */
  public MsCitySearchApi_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final MsCitySearchApi get() {
    // Fetches the Context again on every call and wraps it in a new MsCitySearchApi, so no
    // instance is reused.
    return new MsCitySearchApi(contextProvider.get());
  }
}
