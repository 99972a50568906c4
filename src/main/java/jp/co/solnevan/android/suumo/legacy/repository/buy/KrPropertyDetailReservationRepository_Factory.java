/*
 * Supplies KrPropertyDetailReservationRepository instances for dependency injection by combining a
 * context from one held factory with a KrReservationApi from the other in the repository
 * constructor.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrReservationApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPropertyDetailReservationRepository_Factory implements Factory<KrPropertyDetailReservationRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final KrReservationApi_Factory krReservationApiProvider;

  /**
   * Both factories are stored as given, so a null one only surfaces as a NullPointerException on
   * the first get() call.
   */
  public KrPropertyDetailReservationRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      KrReservationApi_Factory krReservationApiProvider) {
    this.contextProvider = contextProvider;
    this.krReservationApiProvider = krReservationApiProvider;
  }

  @Override
  public final KrPropertyDetailReservationRepository get() {
    // The context is requested first, then the API object, and a new repository is returned on
    // each call.
    return new KrPropertyDetailReservationRepository(contextProvider.get(), krReservationApiProvider.get());
  }
}
