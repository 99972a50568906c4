/*
 * Assembles RentRecommendDetailRepository from its two nested fetchers: each get() asks the
 * list-fetcher factory and then the detail-fetcher factory for a new fetcher and passes both to a
 * new repository. Both are the concrete generated factories from this package, so every repository
 * gets its own fetcher pair, each wrapping whatever its API factory returns.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRecommendDetailRepository_Factory implements Factory<RentRecommendDetailRepository> {
    public final RentRecommendDetailRepository_ListFetcher_Factory listFetcherProvider;

    public final RentRecommendDetailRepository_DetailFetcher_Factory detailFetcherProvider;

    public RentRecommendDetailRepository_Factory(
            RentRecommendDetailRepository_ListFetcher_Factory listFetcherProvider,
            RentRecommendDetailRepository_DetailFetcher_Factory detailFetcherProvider) {
        this.listFetcherProvider = listFetcherProvider;
        this.detailFetcherProvider = detailFetcherProvider;
    }

    @Override
    public final RentRecommendDetailRepository get() {
        return new RentRecommendDetailRepository(listFetcherProvider.get(), detailFetcherProvider.get());
    }
}
