/*
 * Builds a RentPersonalizeOrderRepository around an api object requested from the held
 * RentContentsOrderApi_Factory. Each get() asks that factory again and constructs a new
 * repository.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPersonalizeOrderRepository_Factory implements Factory<RentPersonalizeOrderRepository> {
  public final RentContentsOrderApi_Factory apiProvider;

  public RentPersonalizeOrderRepository_Factory(RentContentsOrderApi_Factory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final RentPersonalizeOrderRepository get() {
    return new RentPersonalizeOrderRepository(apiProvider.get());
  }
}
