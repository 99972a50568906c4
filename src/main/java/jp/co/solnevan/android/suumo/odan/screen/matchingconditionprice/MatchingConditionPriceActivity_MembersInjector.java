/*
 * Fills the viewModelFactory field of a MatchingConditionPriceActivity. A provider is held from
 * construction. Each injectMembers call asks it for a SuumoViewModelFactory and hands that to the
 * static injectViewModelFactory, which writes the field. Callers that already hold a factory can
 * skip the provider and call the static method directly.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MatchingConditionPriceActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionPriceActivity_MembersInjector implements MembersInjector<MatchingConditionPriceActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MatchingConditionPriceActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Wraps the constructor and returns the injector as its MembersInjector interface.
   */
  public static MembersInjector<MatchingConditionPriceActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MatchingConditionPriceActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MatchingConditionPriceActivity instance) {
    // The lookup happens per call, so two activities injected by this one injector each trigger
    // their own provider get.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity.viewModelFactory")
  public static void injectViewModelFactory(MatchingConditionPriceActivity instance, SuumoViewModelFactory viewModelFactory) {
    // A null factory passes straight through, because the assignment does no check.
    instance.viewModelFactory = viewModelFactory;
  }
}
