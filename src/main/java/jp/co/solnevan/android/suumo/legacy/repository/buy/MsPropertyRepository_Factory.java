/*
 * Dagger factory for MsPropertyRepository, built from the property-list API, the quick-visit-info
 * API and the MsPropertyDetailApi. Each get() fetches all three from their providers and returns a
 * new repository.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPropertyDetailApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyRepository_Factory implements Factory<MsPropertyRepository> {
  public final Provider<PropertyListApi> propertyListApiProvider;

  public final Provider<QuickVisitInfoApi> quickVisitInfoApiProvider;

  public final Provider<MsPropertyDetailApi> propertyDetailApiProvider;

  /**
   * The first two providers are concrete factories and the detail API arrives as a
   * dagger.internal.Provider; each is stored as a javax.inject.Provider field.
   */
  public MsPropertyRepository_Factory(
      PropertyListApi_Factory propertyListApiProvider,
      QuickVisitInfoApi_Factory quickVisitInfoApiProvider,
      dagger.internal.Provider<MsPropertyDetailApi> propertyDetailApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
    this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
    this.propertyDetailApiProvider = propertyDetailApiProvider;
  }

  @Override
  public final MsPropertyRepository get() {
    // Arguments are evaluated left to right: list API, quick-visit API, then detail API.
    return new MsPropertyRepository(
        propertyListApiProvider.get(), quickVisitInfoApiProvider.get(), propertyDetailApiProvider.get());
  }
}
