/*
 * Dagger factory that builds a new KrPropertyDetailRecommendApi on every get call, handing it the
 * Context returned by the provider given at construction.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy;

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
public final class KrPropertyDetailRecommendApi_Factory implements Factory<KrPropertyDetailRecommendApi> {
  // Source of the Context for each new instance; it is asked for a Context once per factory get,
  // not once in total.
  public final Provider<Context> contextProvider;

  // Accepts the app module's context factory and stores it as a javax.inject Provider of Context,
  // which the assignment shows that factory type satisfies.
  public KrPropertyDetailRecommendApi_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KrPropertyDetailRecommendApi get() {
    // No caching happens here, so two get calls yield two separate API objects.
    return new KrPropertyDetailRecommendApi(contextProvider.get());
  }
}
