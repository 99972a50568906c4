/*
 * Dagger factory that assembles a KrPropertyDetailRecommendRepository from a Context, a
 * KrPropertyDetailRecommendApi and a property list API, each obtained from its own factory. It
 * takes the concrete factory classes rather than Provider interfaces, so it is wired directly to
 * those three factories.
 */
package jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend.KrPropertyDetailRecommendApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPropertyDetailRecommendRepository_Factory implements Factory<KrPropertyDetailRecommendRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final KrPropertyDetailRecommendApi_Factory krPropertyDetailRecommendApiProvider;

  public final PropertyListApi_Factory propertyListApiProvider;

  public KrPropertyDetailRecommendRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      KrPropertyDetailRecommendApi_Factory krPropertyDetailRecommendApiProvider,
      PropertyListApi_Factory propertyListApiProvider) {
    this.contextProvider = contextProvider;
    this.krPropertyDetailRecommendApiProvider = krPropertyDetailRecommendApiProvider;
    this.propertyListApiProvider = propertyListApiProvider;
  }

  @Override
  public KrPropertyDetailRecommendRepository get() {
    // Calls get() on all three factories each time, in the constructor's parameter order: context,
    // recommend API, then property list API. Each repository therefore receives a new
    // KrPropertyDetailRecommendApi, because that factory's get() constructs one per call.
    return new KrPropertyDetailRecommendRepository(contextProvider.get(), krPropertyDetailRecommendApiProvider.get(), propertyListApiProvider.get());
  }
}
