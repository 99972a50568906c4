/*
 * Fills NewArrivalActivity's viewModelFactory field for Dagger. injectMembers takes a factory from
 * the provider at call time and assigns it through the static helper, which callers can also use
 * directly with a ready factory.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for NewArrivalActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class NewArrivalActivity_MembersInjector implements MembersInjector<NewArrivalActivity> {
  /**
   * The provider is held rather than resolved at construction, so each injectMembers call asks it
   * again and gets whatever scope it supplies.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public NewArrivalActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewArrivalActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new NewArrivalActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewArrivalActivity instance) {
    // Must run before the activity reads viewModelFactory, because until then the field keeps its
    // default value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this method writes, as metadata for
   * Dagger.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity.viewModelFactory")
  public static void injectViewModelFactory(NewArrivalActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
