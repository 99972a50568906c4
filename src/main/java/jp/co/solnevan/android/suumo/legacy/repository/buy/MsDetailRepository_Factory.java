/*
 * Dagger factory that builds a new MsDetailRepository on every get() from a nearby-recommend API
 * and a property-detail recommend API. Each API is fetched from its provider when get() runs.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsDetailNearbyRecommendApi;
import jp.co.solnevan.android.suumo.ms.data.propertydetail.api.MsPropertyDetailRecommendApi;
import jp.co.solnevan.android.suumo.ms.data.propertydetail.api.MsPropertyDetailRecommendApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsDetailRepository_Factory implements Factory<MsDetailRepository> {
  public final Provider<MsDetailNearbyRecommendApi> detailNearbyRecommendApiProvider;

  public final Provider<MsPropertyDetailRecommendApi> propertyDetailRecommendApiProvider;

  /**
   * The first provider arrives as a dagger.internal.Provider and the second as a concrete factory;
   * both must be assignable to the javax.inject.Provider fields they are stored in.
   */
  public MsDetailRepository_Factory(
      dagger.internal.Provider<MsDetailNearbyRecommendApi> detailNearbyRecommendApiProvider,
      MsPropertyDetailRecommendApi_Factory propertyDetailRecommendApiProvider) {
    this.detailNearbyRecommendApiProvider = detailNearbyRecommendApiProvider;
    this.propertyDetailRecommendApiProvider = propertyDetailRecommendApiProvider;
  }

  @Override
  public final MsDetailRepository get() {
    // Java evaluates arguments left to right, so the nearby API is obtained before the
    // property-detail API.
    return new MsDetailRepository(
        detailNearbyRecommendApiProvider.get(), propertyDetailRecommendApiProvider.get());
  }
}
