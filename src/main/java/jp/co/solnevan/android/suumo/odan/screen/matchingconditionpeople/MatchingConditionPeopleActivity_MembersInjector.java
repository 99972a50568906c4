/*
 * Sets the viewModelFactory field on a MatchingConditionPeopleActivity. The injector keeps a
 * provider, and each injectMembers call takes one SuumoViewModelFactory from it and passes it to
 * the static setter, which assigns the field. The setter can also be called alone with a factory
 * already in hand, so both paths end in the same single assignment.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MatchingConditionPeopleActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionPeopleActivity_MembersInjector implements MembersInjector<MatchingConditionPeopleActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MatchingConditionPeopleActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same result as the public constructor, but returned as the MembersInjector interface type.
   */
  public static MembersInjector<MatchingConditionPeopleActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MatchingConditionPeopleActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MatchingConditionPeopleActivity instance) {
    // The provider is read at injection time, not at construction, so the activity gets whatever
    // the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleActivity.viewModelFactory")
  public static void injectViewModelFactory(MatchingConditionPeopleActivity instance, SuumoViewModelFactory viewModelFactory) {
    // There is no null check, so a null factory is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
