/*
 * Supplies RentKarteRepository instances. get takes a RentKarteApi from the stored
 * RentKarteApi_Factory and wraps it in a new repository.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.rent.api.karte.RentKarteApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentKarteRepository_Factory implements Factory<RentKarteRepository> {
  public final RentKarteApi_Factory rentKarteApiProvider;

  public RentKarteRepository_Factory(RentKarteApi_Factory rentKarteApiProvider) {
    this.rentKarteApiProvider = rentKarteApiProvider;
  }

  @Override
  public final RentKarteRepository get() {
    // No repository is cached here, so two get calls yield two separate repository objects.
    return new RentKarteRepository(rentKarteApiProvider.get());
  }
}
