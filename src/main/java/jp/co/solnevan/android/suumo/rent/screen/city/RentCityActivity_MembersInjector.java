/*
 * Fills the viewModelFactory field of an existing RentCityActivity. injectMembers takes one
 * SuumoViewModelFactory from the stored provider and passes it to the static
 * injectViewModelFactory, which assigns the field directly. Because the field is set after the
 * activity is constructed, activity code that reads viewModelFactory depends on injectMembers
 * having run first.
 */
package jp.co.solnevan.android.suumo.rent.screen.city;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentCityActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentCityActivity_MembersInjector implements MembersInjector<RentCityActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentCityActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentCityActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentCityActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentCityActivity instance) {
    // The provider is queried on every injection, so whether two activities share one factory is
    // decided by that provider, not here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity.viewModelFactory")
  public static void injectViewModelFactory(RentCityActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Static, so a caller that already holds a factory can set the field without going through a
    // provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
