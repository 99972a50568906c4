/*
 * Assigns RentPropertyListMapActivity's viewModelFactory field from a provider: injectMembers asks
 * the provider for one value per call and hands it to the static setter, which can also be invoked
 * directly with a factory already in hand.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentPropertyListMapActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyListMapActivity_MembersInjector implements MembersInjector<RentPropertyListMapActivity> {
  /**
   * Held as a provider rather than a value, so the factory is obtained only when injection runs.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentPropertyListMapActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static counterpart of the constructor, returning the injector typed as a MembersInjector.
   */
  public static MembersInjector<RentPropertyListMapActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentPropertyListMapActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentPropertyListMapActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity.viewModelFactory")
  public static void injectViewModelFactory(RentPropertyListMapActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Writes straight to the field, replacing any earlier value; neither argument is checked for
    // null.
    instance.viewModelFactory = viewModelFactory;
  }
}
