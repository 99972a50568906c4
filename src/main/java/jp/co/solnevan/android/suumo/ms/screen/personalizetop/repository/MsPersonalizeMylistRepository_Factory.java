/*
 * Builds MsPersonalizeMylistRepository for Dagger. On every get() call it asks its two API
 * factories for a PropertyListApi and a QuickVisitInfoApi and hands both to a new repository.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeMylistRepository_Factory implements Factory<MsPersonalizeMylistRepository> {
  public final PropertyListApi_Factory propertyListApiProvider;

  public final QuickVisitInfoApi_Factory quickVisitInfoApiProvider;

  public MsPersonalizeMylistRepository_Factory(PropertyListApi_Factory propertyListApiProvider,
      QuickVisitInfoApi_Factory quickVisitInfoApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
    this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
  }

  @Override
  public MsPersonalizeMylistRepository get() {
    // Both APIs are fetched before the constructor runs, so an exception from either factory means
    // no repository is created at all.
    PropertyListApi propertyListApi = propertyListApiProvider.get();
    QuickVisitInfoApi quickVisitInfoApi = quickVisitInfoApiProvider.get();
    return new MsPersonalizeMylistRepository(propertyListApi, quickVisitInfoApi);
  }
}
