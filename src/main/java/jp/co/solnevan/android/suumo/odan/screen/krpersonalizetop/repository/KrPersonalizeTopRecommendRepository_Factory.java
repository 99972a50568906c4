/*
 * Creates a KrPersonalizeTopRecommendRepository that needs two different APIs, the recommend API
 * and the general PropertyListApi. get() resolves both from the stored factories and constructs a
 * new repository each time.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend.KrPersonalizeTopRecommendApi;
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend.KrPersonalizeTopRecommendApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopRecommendRepository_Factory implements Factory<KrPersonalizeTopRecommendRepository> {
  public final KrPersonalizeTopRecommendApi_Factory apiProvider;

  public final PropertyListApi_Factory propertyListApiProvider;

  public KrPersonalizeTopRecommendRepository_Factory(
      KrPersonalizeTopRecommendApi_Factory apiProvider,
      PropertyListApi_Factory propertyListApiProvider) {
    this.apiProvider = apiProvider;
    this.propertyListApiProvider = propertyListApiProvider;
  }

  @Override
  public KrPersonalizeTopRecommendRepository get() {
    // The two APIs are different types and are passed by position, so their order has to match the
    // repository constructor: recommend API first, property list API second.
    KrPersonalizeTopRecommendApi api = apiProvider.get();
    PropertyListApi propertyListApi = propertyListApiProvider.get();
    return new KrPersonalizeTopRecommendRepository(api, propertyListApi);
  }
}
