/*
 * Sets the viewModelFactory field of a RentPersonalizeTopActivity from a Provider of
 * SuumoViewModelFactory, in the same shape as the other-conditions injector. create builds the
 * injector, and injectMembers reads the provider once per call and delegates to the static setter.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentPersonalizeTopActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentPersonalizeTopActivity_MembersInjector implements MembersInjector<RentPersonalizeTopActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentPersonalizeTopActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentPersonalizeTopActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentPersonalizeTopActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentPersonalizeTopActivity instance) {
    // The provider is consulted on each injection, so injecting two activities calls get twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity.viewModelFactory")
  public static void injectViewModelFactory(RentPersonalizeTopActivity instance, SuumoViewModelFactory viewModelFactory) {
    // A direct field write from another class, which needs viewModelFactory to be non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
