/*
 * Creates a KrPersonalizeTopHistoryRepository around a PropertyListApi from the stored
 * PropertyListApi_Factory, building a new repository on each get() call.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopHistoryRepository_Factory implements Factory<KrPersonalizeTopHistoryRepository> {
  public final PropertyListApi_Factory apiProvider;

  public KrPersonalizeTopHistoryRepository_Factory(PropertyListApi_Factory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public KrPersonalizeTopHistoryRepository get() {
    // The API comes from the factory's get(), so whether it is shared depends on that factory.
    PropertyListApi api = apiProvider.get();
    return new KrPersonalizeTopHistoryRepository(api);
  }
}
