/*
 * Sets the viewModelFactory field on RentTopActivity. The provider passed in at construction is
 * queried inside injectMembers, and the result goes through the static injectViewModelFactory,
 * which other code can also call to assign a factory it already has.
 */
package jp.co.solnevan.android.suumo.rent.screen.top;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentTopActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentTopActivity_MembersInjector implements MembersInjector<RentTopActivity> {
  /**
   * The provider is queried on each injection rather than once up front, so repeated injections
   * may receive different instances.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentTopActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentTopActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentTopActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentTopActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity.viewModelFactory")
  public static void injectViewModelFactory(RentTopActivity instance, SuumoViewModelFactory viewModelFactory) {
    // This overwrites the field unconditionally, with no null check on the argument.
    instance.viewModelFactory = viewModelFactory;
  }
}
