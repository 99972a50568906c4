/*
 * Fills the viewModelFactory field of an existing LanteRiaTimeActivity. injectMembers pulls one
 * SuumoViewModelFactory from the stored provider and hands it to the static
 * injectViewModelFactory, which writes the field directly. The field is only set after
 * construction, so activity code that uses viewModelFactory needs injectMembers to have run first.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for LanteRiaTimeActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class LanteRiaTimeActivity_MembersInjector implements MembersInjector<LanteRiaTimeActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public LanteRiaTimeActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LanteRiaTimeActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new LanteRiaTimeActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LanteRiaTimeActivity instance) {
    // The provider is called on each injection, so any sharing of the factory between activity
    // instances depends on that provider's own scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeActivity.viewModelFactory")
  public static void injectViewModelFactory(LanteRiaTimeActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Static form lets a caller assign a factory it already holds without a provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
