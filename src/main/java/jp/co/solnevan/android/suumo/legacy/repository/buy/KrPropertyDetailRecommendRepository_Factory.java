/*
 * Dagger factory that builds a KrPropertyDetailRecommendRepository from a Context provider and a
 * KrPropertyDetailRecommendApi provider. The constructor only stores the two providers, and each
 * get() asks both for a value and creates a new repository. Whether the context or the API
 * instance is shared between calls therefore depends on the providers, not on this factory.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailRecommendApi;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KrPropertyDetailRecommendRepository_Factory implements Factory<KrPropertyDetailRecommendRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<KrPropertyDetailRecommendApi> apiProvider;

  public KrPropertyDetailRecommendRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      dagger.internal.Provider<KrPropertyDetailRecommendApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public final KrPropertyDetailRecommendRepository get() {
    // The argument order, context then API, must match the repository constructor.
    return new KrPropertyDetailRecommendRepository(contextProvider.get(), apiProvider.get());
  }
}
