/*
 * Supplies RentCityStationCountRepository.CountFetcher objects. Each get() call reads a Context
 * from the held context factory and constructs a new CountFetcher with it, so fetchers are never
 * shared between calls.
 */
package jp.co.solnevan.android.suumo.rent.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentCityStationCountRepository_CountFetcher_Factory implements Factory<RentCityStationCountRepository.CountFetcher> {
  /**
   * The field is typed as the concrete context factory rather than a Provider interface, so only
   * that factory class can be supplied here.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  public RentCityStationCountRepository_CountFetcher_Factory(
      AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final RentCityStationCountRepository.CountFetcher get() {
    return new RentCityStationCountRepository.CountFetcher(contextProvider.get());
  }
}
