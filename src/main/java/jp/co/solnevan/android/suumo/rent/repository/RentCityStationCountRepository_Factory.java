/*
 * Supplies RentCityStationCountRepository objects by chaining to the CountFetcher factory. Each
 * get() obtains a new CountFetcher from that factory, which in turn reads a Context, and wraps it
 * in a new repository.
 */
package jp.co.solnevan.android.suumo.rent.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentCityStationCountRepository_Factory implements Factory<RentCityStationCountRepository> {
  public final RentCityStationCountRepository_CountFetcher_Factory countFetcherProvider;

  public RentCityStationCountRepository_Factory(
      RentCityStationCountRepository_CountFetcher_Factory countFetcherProvider) {
    this.countFetcherProvider = countFetcherProvider;
  }

  @Override
  public final RentCityStationCountRepository get() {
    // Nothing is cached here, so two get() calls produce two repositories, each with its own
    // fetcher.
    return new RentCityStationCountRepository(countFetcherProvider.get());
  }
}
