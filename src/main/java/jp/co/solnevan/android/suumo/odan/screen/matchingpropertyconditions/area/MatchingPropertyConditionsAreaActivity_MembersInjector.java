/*
 * Assigns viewModelFactory on a MatchingPropertyConditionsAreaActivity. A provider is stored at
 * construction. Each injectMembers call asks it for one SuumoViewModelFactory and forwards it to
 * the static injectViewModelFactory, the only place the field is written. The static method also
 * works on its own when a factory is already at hand, so both routes set the field identically.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MatchingPropertyConditionsAreaActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsAreaActivity_MembersInjector implements MembersInjector<MatchingPropertyConditionsAreaActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MatchingPropertyConditionsAreaActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Produces the same injector as the constructor, exposed as the MembersInjector interface.
   */
  public static MembersInjector<MatchingPropertyConditionsAreaActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MatchingPropertyConditionsAreaActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MatchingPropertyConditionsAreaActivity instance) {
    // The provider is called here, not when the injector is built, so every injection makes its
    // own get call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity.viewModelFactory")
  public static void injectViewModelFactory(MatchingPropertyConditionsAreaActivity instance, SuumoViewModelFactory viewModelFactory) {
    // The value is stored unchecked; a null argument leaves the activity's field null.
    instance.viewModelFactory = viewModelFactory;
  }
}
