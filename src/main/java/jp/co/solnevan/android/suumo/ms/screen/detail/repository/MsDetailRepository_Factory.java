/*
 * Supplies MsDetailRepository instances to Dagger by taking one value from each of two API
 * factories and passing both to the repository constructor. The two factories are set once at
 * construction and read again on every get(), so each call builds a fresh repository.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsDetailRepository_Factory implements Factory<MsDetailRepository> {
  public final MsDetailNearbyRecommendApi_Factory nearbyRecommendApiProvider;

  public final MsPropertyDetailRecommendApi_Factory propertyDetailRecommendApiProvider;

  public MsDetailRepository_Factory(
      MsDetailNearbyRecommendApi_Factory nearbyRecommendApiProvider,
      MsPropertyDetailRecommendApi_Factory propertyDetailRecommendApiProvider) {
    this.nearbyRecommendApiProvider = nearbyRecommendApiProvider;
    this.propertyDetailRecommendApiProvider = propertyDetailRecommendApiProvider;
  }

  @Override
  public final MsDetailRepository get() {
    // Argument order must match the MsDetailRepository constructor: the nearby-recommend API comes
    // first, then the property-detail-recommend API.
    return new MsDetailRepository(nearbyRecommendApiProvider.get(),
        propertyDetailRecommendApiProvider.get());
  }
}
