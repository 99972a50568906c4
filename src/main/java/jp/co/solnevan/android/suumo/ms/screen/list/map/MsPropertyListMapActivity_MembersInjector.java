/*
 * Fills the single injected field of MsPropertyListMapActivity, its view model factory. The
 * provider stored at construction is asked for one SuumoViewModelFactory on each injectMembers
 * call, and the result is written through the static setter.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPropertyListMapActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListMapActivity_MembersInjector implements MembersInjector<MsPropertyListMapActivity> {
  /**
   * Kept for the injector's lifetime. Each injection calls get once, so sharing of the factory
   * follows the provider's binding.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MsPropertyListMapActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only wraps the constructor and returns it typed as MembersInjector.
   */
  public static MembersInjector<MsPropertyListMapActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MsPropertyListMapActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MsPropertyListMapActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapActivity.viewModelFactory")
  public static void injectViewModelFactory(MsPropertyListMapActivity instance, SuumoViewModelFactory viewModelFactory) {
    // A direct write, so the activity's viewModelFactory field must be visible from this package.
    // The static setter can also be called on its own.
    instance.viewModelFactory = viewModelFactory;
  }
}
