/*
 * Supplies TutorialActivity with a SuumoViewModelFactory. injectMembers fetches one from the
 * stored provider and hands it to the static injectViewModelFactory, which assigns the activity's
 * field.
 */
package jp.co.solnevan.android.suumo.legacy.activity.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for TutorialActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
  /**
   * Held for the injector's lifetime and asked again on every injectMembers call.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public TutorialActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a new injector around the given provider, same as the constructor.
   */
  public static MembersInjector<TutorialActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new TutorialActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TutorialActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records which field is written. Calling this method directly sets the field
   * with any factory, bypassing the provider.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.home.TutorialActivity.viewModelFactory")
  public static void injectViewModelFactory(TutorialActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
