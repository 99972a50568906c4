/*
 * Builds a new reservation web view model on every get call, passing in the application that the
 * stored application factory returns at that moment.
 */
package jp.co.solnevan.android.suumo.kr.screen.krreservationweb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPropertyDetailReservationWebViewViewModel_Factory implements Factory<KrPropertyDetailReservationWebViewViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public KrPropertyDetailReservationWebViewViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final KrPropertyDetailReservationWebViewViewModel get() {
    // Nothing is cached here, so two calls yield two distinct view models.
    return new KrPropertyDetailReservationWebViewViewModel(applicationProvider.get());
  }
}
