/*
 * Produces RentKeywordCountRepository.ListFetcher, the repository's nested type, by passing the
 * value from the stored context factory into its constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentKeywordCountRepository_ListFetcher_Factory implements Factory<RentKeywordCountRepository.ListFetcher> {
  public final AppModule_ProvideContextFactory contextProvider;

  public RentKeywordCountRepository_ListFetcher_Factory(
      AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentKeywordCountRepository.ListFetcher get() {
    // Each call builds a separate fetcher, and the context is fetched anew each time.
    return new RentKeywordCountRepository.ListFetcher(contextProvider.get());
  }
}
