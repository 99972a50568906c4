/*
 * Supplies PersonalizeTopActivity with its SuumoViewModelFactory. The value comes from a Provider
 * given at construction, either directly or through create, and injectMembers assigns it straight
 * to the activity's viewModelFactory field.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for PersonalizeTopActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class PersonalizeTopActivity_MembersInjector implements MembersInjector<PersonalizeTopActivity> {
  /**
   * Held for the lifetime of the injector and queried again on every injectMembers call.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public PersonalizeTopActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<PersonalizeTopActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new PersonalizeTopActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls get on the provider once per call, so whether activities share a factory depends on the
   * provider's own scoping.
   */
  @Override
  public void injectMembers(PersonalizeTopActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so viewModelFactory must be accessible
   * from this package.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity.viewModelFactory")
  public static void injectViewModelFactory(PersonalizeTopActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
