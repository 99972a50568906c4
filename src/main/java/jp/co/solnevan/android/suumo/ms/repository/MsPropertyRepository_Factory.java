/*
 * Dagger factory that assembles an MsPropertyRepository from four API objects, each taken from its
 * own stored factory. The constructor only keeps the factories. The APIs are requested once per
 * get call and a new repository is built every time, so this class holds no repository between
 * calls.
 */
package jp.co.solnevan.android.suumo.ms.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyRepository_Factory implements Factory<MsPropertyRepository> {
  public final PropertyListApi_Factory propertyListApiProvider;

  public final QuickVisitInfoApi_Factory quickVisitInfoApiProvider;

  public final MsPropertyDetailApi_Factory msPropertyDetailApiProvider;

  public final MsPropertyListRecommendApi_Factory msPropertyListRecommendApiProvider;

  public MsPropertyRepository_Factory(PropertyListApi_Factory propertyListApiProvider,
      QuickVisitInfoApi_Factory quickVisitInfoApiProvider,
      MsPropertyDetailApi_Factory msPropertyDetailApiProvider,
      MsPropertyListRecommendApi_Factory msPropertyListRecommendApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
    this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
    this.msPropertyDetailApiProvider = msPropertyDetailApiProvider;
    this.msPropertyListRecommendApiProvider = msPropertyListRecommendApiProvider;
  }

  @Override
  public final MsPropertyRepository get() {
    // The argument order must match the repository constructor: property list API, quick visit
    // info API, detail API, then list recommend API. Java evaluates the four factory calls from
    // left to right.
    return new MsPropertyRepository(propertyListApiProvider.get(), quickVisitInfoApiProvider.get(), msPropertyDetailApiProvider.get(), msPropertyListRecommendApiProvider.get());
  }
}
