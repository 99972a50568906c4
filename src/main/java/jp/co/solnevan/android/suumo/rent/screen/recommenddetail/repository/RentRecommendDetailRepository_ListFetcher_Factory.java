/*
 * Produces the ListFetcher nested in RentRecommendDetailRepository: each get() asks the held
 * PropertyListApi factory for an API object and wraps it in a new fetcher. It mirrors the
 * detail-fetcher factory and supplies the first constructor argument of the repository factory.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRecommendDetailRepository_ListFetcher_Factory implements Factory<RentRecommendDetailRepository.ListFetcher> {
    public final PropertyListApi_Factory propertyListApiProvider;

    public RentRecommendDetailRepository_ListFetcher_Factory(
            PropertyListApi_Factory propertyListApiProvider) {
        this.propertyListApiProvider = propertyListApiProvider;
    }

    @Override
    public final RentRecommendDetailRepository.ListFetcher get() {
        return new RentRecommendDetailRepository.ListFetcher(propertyListApiProvider.get());
    }
}
