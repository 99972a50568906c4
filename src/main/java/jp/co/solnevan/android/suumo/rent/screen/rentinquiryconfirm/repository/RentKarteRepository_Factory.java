/*
 * Dagger Factory for RentKarteRepository; Dagger's injection code calls get() whenever that type
 * must be supplied to a dependent.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryconfirm.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentKarteRepository_Factory implements Factory<RentKarteRepository> {
  @Override
  public RentKarteRepository get() {
    throw null;
  }
}
