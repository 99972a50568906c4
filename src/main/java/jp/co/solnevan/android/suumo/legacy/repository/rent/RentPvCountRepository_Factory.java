/*
 * Dagger factory that builds a RentPvCountRepository from one RentPvCountApi provider, creating a
 * new repository on each get().
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentPvCountApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentPvCountRepository_Factory implements Factory<RentPvCountRepository> {
  public final Provider<RentPvCountApi> apiProvider;

  public RentPvCountRepository_Factory(dagger.internal.Provider<RentPvCountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final RentPvCountRepository get() {
    // The API is fetched from the provider at each call, not at construction.
    return new RentPvCountRepository(apiProvider.get());
  }
}
