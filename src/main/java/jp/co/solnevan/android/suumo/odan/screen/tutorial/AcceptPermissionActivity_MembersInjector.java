/*
 * Sets the view-model factory field on an AcceptPermissionActivity that already exists. The
 * provider is stored once, via create() or the constructor. Each injectMembers() call takes a
 * fresh value from it and writes it through the static setter, which other code may also call
 * directly.
 */
package jp.co.solnevan.android.suumo.odan.screen.tutorial;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for AcceptPermissionActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class AcceptPermissionActivity_MembersInjector implements MembersInjector<AcceptPermissionActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public AcceptPermissionActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AcceptPermissionActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new AcceptPermissionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AcceptPermissionActivity instance) {
    // The value is obtained here on each injection, not cached in the injector, so injecting two
    // activities asks the provider twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionActivity.viewModelFactory")
  public static void injectViewModelFactory(AcceptPermissionActivity instance, SuumoViewModelFactory viewModelFactory) {
    // This is a plain field assignment, which requires the activity's field to stay
    // package-visible and non-final. The activity should not rely on it before injection.
    instance.viewModelFactory = viewModelFactory;
  }
}
