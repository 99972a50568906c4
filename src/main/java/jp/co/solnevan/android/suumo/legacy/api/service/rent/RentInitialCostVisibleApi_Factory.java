/*
 * Dagger factory that builds a new RentInitialCostVisibleApi on every get call, passing it the
 * Context supplied by the app module's context factory.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentInitialCostVisibleApi_Factory implements Factory<RentInitialCostVisibleApi> {
  // Asked for a Context once per get, so each API object receives the value current at its
  // creation.
  public final Provider<Context> contextProvider;

  // Only the app module's context factory is accepted here; it is kept as a javax.inject Provider
  // of Context.
  public RentInitialCostVisibleApi_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentInitialCostVisibleApi get() {
    // Nothing is cached, so repeated calls create distinct instances.
    return new RentInitialCostVisibleApi(contextProvider.get());
  }
}
