/*
 * Field injection for MatchingConditionAreaActivity built around one Provider: injectMembers()
 * draws a SuumoViewModelFactory from it on every call and passes it to the static
 * injectViewModelFactory, which assigns the activity's viewModelFactory field. create() is a
 * static shortcut for the constructor.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MatchingConditionAreaActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionAreaActivity_MembersInjector implements MembersInjector<MatchingConditionAreaActivity> {
  /**
   * Not resolved until injectMembers runs, so calling injectMembers twice on one activity asks the
   * provider twice and overwrites the field.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MatchingConditionAreaActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MatchingConditionAreaActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MatchingConditionAreaActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MatchingConditionAreaActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaActivity.viewModelFactory")
  public static void injectViewModelFactory(MatchingConditionAreaActivity instance, SuumoViewModelFactory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must stay non-private and visible in this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
