/*
 * Creates a RentConditionsCountRepository on each get() call by asking the held CountFetcher
 * factory for a fetcher and passing it to the repository constructor. Each repository therefore
 * gets its own newly built fetcher.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentConditionsCountRepository_Factory implements Factory<RentConditionsCountRepository> {
  public final RentConditionsCountRepository_CountFetcher_Factory countFetcherProvider;

  public RentConditionsCountRepository_Factory(
      RentConditionsCountRepository_CountFetcher_Factory countFetcherProvider) {
    this.countFetcherProvider = countFetcherProvider;
  }

  @Override
  public final RentConditionsCountRepository get() {
    return new RentConditionsCountRepository(countFetcherProvider.get());
  }
}
