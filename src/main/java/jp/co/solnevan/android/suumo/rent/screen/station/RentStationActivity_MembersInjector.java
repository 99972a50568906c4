/*
 * Injects a SuumoViewModelFactory into RentStationActivity. injectMembers obtains the factory from
 * the provider given at construction and hands it to the static injectViewModelFactory, which
 * assigns the activity's viewModelFactory field; that static method also serves callers that
 * already hold a factory.
 */
package jp.co.solnevan.android.suumo.rent.screen.station;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentStationActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentStationActivity_MembersInjector implements MembersInjector<RentStationActivity> {
  /**
   * The provider is consulted on each injectMembers call, so injecting two activities makes two
   * separate requests to it.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentStationActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentStationActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentStationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentStationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity.viewModelFactory")
  public static void injectViewModelFactory(RentStationActivity instance, SuumoViewModelFactory viewModelFactory) {
    // A direct field write that replaces any previous value and accepts null as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
