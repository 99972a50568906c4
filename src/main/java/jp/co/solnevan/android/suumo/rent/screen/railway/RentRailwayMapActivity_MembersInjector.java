/*
 * Sets RentRailwayMapActivity's viewModelFactory field: injectMembers fetches one value from the
 * stored provider per call and passes it to the static setter, which can also be called directly
 * with a factory already held.
 */
package jp.co.solnevan.android.suumo.rent.screen.railway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentRailwayMapActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentRailwayMapActivity_MembersInjector implements MembersInjector<RentRailwayMapActivity> {
  /**
   * Kept as a provider so the factory is requested at injection time rather than when this
   * injector is built.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentRailwayMapActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static counterpart of the constructor, returning the injector typed as a MembersInjector.
   */
  public static MembersInjector<RentRailwayMapActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentRailwayMapActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentRailwayMapActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapActivity.viewModelFactory")
  public static void injectViewModelFactory(RentRailwayMapActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Replaces any value already in the field; no null check is made on either argument.
    instance.viewModelFactory = viewModelFactory;
  }
}
