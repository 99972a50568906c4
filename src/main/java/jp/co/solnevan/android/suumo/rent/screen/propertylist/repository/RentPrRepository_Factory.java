/*
 * Supplies RentPrRepository instances by wrapping whatever PropertyListApi_Factory returns,
 * building a new repository on each get() call rather than handing out a shared one.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPrRepository_Factory implements Factory<RentPrRepository> {
  public final PropertyListApi_Factory apiProvider;

  public RentPrRepository_Factory(PropertyListApi_Factory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RentPrRepository get() {
    // The API object is requested at call time, not stored by this factory.
    return new RentPrRepository(apiProvider.get());
  }
}
