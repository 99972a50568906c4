/*
 * Dagger factory for MsPersonalizeHistoryRepository. It stores providers for the property-list and
 * quick-visit-info APIs, and on each get() it asks both for an instance and wraps them in a new
 * repository.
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
public final class MsPersonalizeHistoryRepository_Factory
    implements Factory<MsPersonalizeHistoryRepository> {
  public final Provider<PropertyListApi> propertyListApiProvider;

  public final Provider<QuickVisitInfoApi> quickVisitInfoApiProvider;

  /**
   * Both arguments are concrete API factories, kept as plain Providers so get() relies only on the
   * Provider interface.
   */
  public MsPersonalizeHistoryRepository_Factory(
      PropertyListApi_Factory propertyListApiProvider,
      QuickVisitInfoApi_Factory quickVisitInfoApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
    this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
  }

  @Override
  public final MsPersonalizeHistoryRepository get() {
    // Arguments are obtained left to right, property-list API first, in the repository
    // constructor's parameter order.
    return new MsPersonalizeHistoryRepository(
        propertyListApiProvider.get(), quickVisitInfoApiProvider.get());
  }
}
