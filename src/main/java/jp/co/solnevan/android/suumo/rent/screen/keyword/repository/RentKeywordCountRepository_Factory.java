/*
 * Creates a new RentKeywordCountRepository on each get(), first obtaining a
 * RentKeywordCountRepository.ListFetcher from the stored nested-class factory. No repository is
 * reused between calls.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentKeywordCountRepository_Factory implements Factory<RentKeywordCountRepository> {
  public final RentKeywordCountRepository_ListFetcher_Factory listFetcherProvider;

  public RentKeywordCountRepository_Factory(
      RentKeywordCountRepository_ListFetcher_Factory listFetcherProvider) {
    this.listFetcherProvider = listFetcherProvider;
  }

  @Override
  public RentKeywordCountRepository get() {
    return new RentKeywordCountRepository(listFetcherProvider.get());
  }
}
