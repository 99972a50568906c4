/*
 * Injects viewModelFactory into a MatchingPropertyConditionsActivity. A provider supplied at
 * construction is kept. injectMembers asks it for a SuumoViewModelFactory on every call and passes
 * the result to the static injectViewModelFactory, where the field is written. That static method
 * is also usable without an injector instance, for example when a factory is already available.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MatchingPropertyConditionsActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsActivity_MembersInjector implements MembersInjector<MatchingPropertyConditionsActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MatchingPropertyConditionsActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Builds the injector through the constructor and returns it under the MembersInjector
   * interface.
   */
  public static MembersInjector<MatchingPropertyConditionsActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MatchingPropertyConditionsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MatchingPropertyConditionsActivity instance) {
    // Because the provider is queried here, the factory an activity receives depends on the
    // provider's state at injection time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsActivity.viewModelFactory")
  public static void injectViewModelFactory(MatchingPropertyConditionsActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Writes the field as given, with no null check, and does not use the stored provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
