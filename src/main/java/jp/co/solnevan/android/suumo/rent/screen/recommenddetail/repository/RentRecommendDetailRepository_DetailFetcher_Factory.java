/*
 * Produces the DetailFetcher nested in RentRecommendDetailRepository: each get() asks the held
 * PropertyDetailApi factory for an API object and wraps it in a new fetcher. The repository
 * factory in this package calls this get() for its second constructor argument, so one fetcher is
 * built per repository.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRecommendDetailRepository_DetailFetcher_Factory implements Factory<RentRecommendDetailRepository.DetailFetcher> {
    public final PropertyDetailApi_Factory propertyDetailApiProvider;

    public RentRecommendDetailRepository_DetailFetcher_Factory(
            PropertyDetailApi_Factory propertyDetailApiProvider) {
        this.propertyDetailApiProvider = propertyDetailApiProvider;
    }

    @Override
    public final RentRecommendDetailRepository.DetailFetcher get() {
        RentRecommendDetailRepository.DetailFetcher instance =
                new RentRecommendDetailRepository.DetailFetcher(propertyDetailApiProvider.get());
        return instance;
    }
}
