/*
 * Gives a MatchingConditionTypeActivity its viewModelFactory. The injector stores a provider. On
 * each injectMembers call it fetches one SuumoViewModelFactory from the provider and routes it
 * through the static setter, which performs the only write to the field. The setter is public and
 * static, so a factory obtained elsewhere can be assigned the same way.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MatchingConditionTypeActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionTypeActivity_MembersInjector implements MembersInjector<MatchingConditionTypeActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MatchingConditionTypeActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to calling the constructor, but typed as MembersInjector.
   */
  public static MembersInjector<MatchingConditionTypeActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MatchingConditionTypeActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MatchingConditionTypeActivity instance) {
    // Nothing is fetched until this call, so the provider is consulted once per injected activity.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeActivity.viewModelFactory")
  public static void injectViewModelFactory(MatchingConditionTypeActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Stores the argument unchecked; passing null leaves the field null.
    instance.viewModelFactory = viewModelFactory;
  }
}
