/*
 * Injection is deferred here: the constructor, or create, only keeps the provider, and each
 * injectMembers call asks it for one SuumoViewModelFactory and hands that to the static setter.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentPropertyListActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyListActivity_MembersInjector implements MembersInjector<RentPropertyListActivity> {
  /**
   * Queried on every injectMembers call, so activities injected by the same injector each get
   * whatever the provider returns at their own injection time.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentPropertyListActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that does the same as the constructor and returns the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<RentPropertyListActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentPropertyListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentPropertyListActivity instance) {
    // Resolves the factory and stores it in a single step, so a failure in the provider leaves the
    // field unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity.viewModelFactory")
  public static void injectViewModelFactory(RentPropertyListActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Plain field write, so viewModelFactory must be visible from this package. Any earlier value
    // is replaced, and null is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
