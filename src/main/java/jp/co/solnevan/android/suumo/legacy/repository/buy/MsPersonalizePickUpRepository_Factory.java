/*
 * Dagger factory for MsPersonalizePickUpRepository, which needs three dependencies: the
 * property-list API, the quick-visit-info API and an MsBalloonRepository. Each get() asks all
 * three providers for an instance and builds a new repository from them.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizePickUpRepository_Factory
    implements Factory<MsPersonalizePickUpRepository> {
  public final Provider<PropertyListApi> propertyListApiProvider;

  public final Provider<QuickVisitInfoApi> quickVisitInfoApiProvider;

  public final Provider<MsBalloonRepository> balloonRepositoryProvider;

  /**
   * The two APIs come as concrete factories, while the balloon repository comes through a
   * dagger.internal.Provider; all are stored under the Provider interface.
   */
  public MsPersonalizePickUpRepository_Factory(
      PropertyListApi_Factory propertyListApiProvider,
      QuickVisitInfoApi_Factory quickVisitInfoApiProvider,
      dagger.internal.Provider<MsBalloonRepository> balloonRepositoryProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
    this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
  }

  @Override
  public final MsPersonalizePickUpRepository get() {
    // Arguments are obtained left to right: property-list API, quick-visit-info API, then balloon
    // repository.
    return new MsPersonalizePickUpRepository(
        propertyListApiProvider.get(), quickVisitInfoApiProvider.get(), balloonRepositoryProvider.get());
  }
}
