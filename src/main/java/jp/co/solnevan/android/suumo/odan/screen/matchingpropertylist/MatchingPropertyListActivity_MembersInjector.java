/*
 * Sets the activity's viewModelFactory field for Dagger. injectMembers pulls one
 * SuumoViewModelFactory from the stored provider per call and hands it to the static setter, which
 * writes the field directly. That direct write requires the field to be visible from this package,
 * so it cannot be private. The static create method and the setter can also be called on their
 * own, for example by code that already holds a factory value.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MatchingPropertyListActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyListActivity_MembersInjector implements MembersInjector<MatchingPropertyListActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MatchingPropertyListActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MatchingPropertyListActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MatchingPropertyListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MatchingPropertyListActivity instance) {
    // Each call asks the provider again, so injecting twice calls get() twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.viewModelFactory")
  public static void injectViewModelFactory(MatchingPropertyListActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
