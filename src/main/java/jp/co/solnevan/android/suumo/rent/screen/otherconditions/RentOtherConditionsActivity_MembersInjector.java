/*
 * Sets the viewModelFactory field of a RentOtherConditionsActivity from a Provider of
 * SuumoViewModelFactory. create wraps the provider in an injector. injectMembers pulls one value
 * from the provider and hands it to the static injectViewModelFactory, which does the actual
 * write.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentOtherConditionsActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentOtherConditionsActivity_MembersInjector implements MembersInjector<RentOtherConditionsActivity> {
  /**
   * Queried again on every injectMembers call; whether that returns a shared factory or a new one
   * is up to the provider.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentOtherConditionsActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentOtherConditionsActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentOtherConditionsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentOtherConditionsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsActivity.viewModelFactory")
  public static void injectViewModelFactory(RentOtherConditionsActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Writes the field directly from outside the activity, so viewModelFactory must stay
    // non-private for this assignment to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
