/*
 * Supplies SolnoLiaActivity's viewModelFactory. The SuumoViewModelFactory provider is kept from
 * construction, and injectMembers reads it once per call and passes the result to the static
 * setter.
 */
package jp.co.solnevan.android.suumo.common.screen.solnolia;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for SolnoLiaActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class SolnoLiaActivity_MembersInjector implements MembersInjector<SolnoLiaActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public SolnoLiaActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SolnoLiaActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new SolnoLiaActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SolnoLiaActivity instance) {
    // The provider is read at injection time, not when the injector is built, so an injector built
    // early does not need the factory to exist yet.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A plain field write, so viewModelFactory must stay visible to this package.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity.viewModelFactory")
  public static void injectViewModelFactory(SolnoLiaActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
