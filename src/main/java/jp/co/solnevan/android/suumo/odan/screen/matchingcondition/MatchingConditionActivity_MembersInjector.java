/*
 * Supplies field injection for MatchingConditionActivity: create() wraps a provider, and each
 * injectMembers() call asks it for a SuumoViewModelFactory and hands that to the static
 * injectViewModelFactory, which assigns the field. Callers that already hold a factory can use the
 * static method alone.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MatchingConditionActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionActivity_MembersInjector implements MembersInjector<MatchingConditionActivity> {
  /**
   * Resolved only inside injectMembers, so whether activities share a factory depends on this
   * provider.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MatchingConditionActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MatchingConditionActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MatchingConditionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MatchingConditionActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity.viewModelFactory")
  public static void injectViewModelFactory(MatchingConditionActivity instance, SuumoViewModelFactory viewModelFactory) {
    // This is a direct assignment, so the field must be non-private and visible in this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
