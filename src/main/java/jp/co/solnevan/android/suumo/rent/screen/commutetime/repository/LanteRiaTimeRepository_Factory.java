/*
 * Builds a LanteRiaTimeRepository from a CommuteFetcher taken from the factory it holds.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanteRiaTimeRepository_Factory implements Factory<LanteRiaTimeRepository> {
  public final LanteRiaTimeRepository_CommuteFetcher_Factory commuteFetcherProvider;

  public LanteRiaTimeRepository_Factory(LanteRiaTimeRepository_CommuteFetcher_Factory commuteFetcherProvider) {
    this.commuteFetcherProvider = commuteFetcherProvider;
  }

  @Override
  public LanteRiaTimeRepository get() {
    // Each call produces a new repository and, through the fetcher factory, a new CommuteFetcher.
    // Nothing is cached.
    return new LanteRiaTimeRepository(commuteFetcherProvider.get());
  }
}
