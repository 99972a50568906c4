/*
 * Supplies HistoryPropertyRepository instances for dependency injection from a single held
 * PropertyListApi factory, with no context involved.
 */
package jp.co.solnevan.android.suumo.legacy.repository.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryPropertyRepository_Factory implements Factory<HistoryPropertyRepository> {
  public final PropertyListApi_Factory propertyListApiProvider;

  public HistoryPropertyRepository_Factory(PropertyListApi_Factory propertyListApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
  }

  @Override
  public final HistoryPropertyRepository get() {
    // Each call asks the API factory for a value and wraps it in a new repository.
    return new HistoryPropertyRepository(propertyListApiProvider.get());
  }
}
