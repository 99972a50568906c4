/*
 * Fills the viewModelFactory field of an existing RentConditionsActivity. injectMembers takes one
 * SuumoViewModelFactory from the stored provider and passes it to the static
 * injectViewModelFactory, which assigns the field directly. Since the field is written after
 * construction, activity code that reads viewModelFactory relies on injectMembers having been
 * called first.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentConditionsActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentConditionsActivity_MembersInjector implements MembersInjector<RentConditionsActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentConditionsActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentConditionsActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentConditionsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentConditionsActivity instance) {
    // The provider is consulted on every injection, so whether instances share one factory is up
    // to that provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity.viewModelFactory")
  public static void injectViewModelFactory(RentConditionsActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Static, so a caller holding a factory can set the field without a provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
