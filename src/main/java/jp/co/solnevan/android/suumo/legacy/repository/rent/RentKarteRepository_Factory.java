/*
 * Dagger Factory for RentKarteRepository whose get() never returns an instance, because throw null
 * raises a NullPointerException each time it is called.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * RentKarteRepository のファクトリ
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentKarteRepository_Factory implements Factory<RentKarteRepository> {
  @Override
  public final RentKarteRepository get() {
    throw null;
  }
}
