/*
 * Dagger factory that builds a RentDetailRecommendRepository from a Context provider and a
 * RentRecommendDetailApi provider. Nothing is resolved in the constructor; each get() pulls both
 * values and creates a new repository, so any reuse of the dependencies depends on the providers.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentRecommendDetailApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentDetailRecommendRepository_Factory implements Factory<RentDetailRecommendRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<RentRecommendDetailApi> apiProvider;

  public RentDetailRecommendRepository_Factory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<RentRecommendDetailApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public final RentDetailRecommendRepository get() {
    // The context comes first and the API second, matching the repository constructor.
    return new RentDetailRecommendRepository(contextProvider.get(), apiProvider.get());
  }
}
