/*
 * Injects a view model factory into the reservation web view activity. The provider is stored
 * once, either through the constructor or through create. Each injectMembers call then asks that
 * provider for a value and passes it to the static helper, which writes it into the activity's
 * viewModelFactory field.
 */
package jp.co.solnevan.android.suumo.kr.screen.krreservationweb;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for KrPropertyDetailReservationWebViewActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrPropertyDetailReservationWebViewActivity_MembersInjector implements MembersInjector<KrPropertyDetailReservationWebViewActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public KrPropertyDetailReservationWebViewActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<KrPropertyDetailReservationWebViewActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new KrPropertyDetailReservationWebViewActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KrPropertyDetailReservationWebViewActivity instance) {
    // get is called again on every injection, so whether activities share one factory depends on
    // how the provider scopes its values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewActivity.viewModelFactory")
  public static void injectViewModelFactory(KrPropertyDetailReservationWebViewActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
