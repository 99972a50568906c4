/*
 * Assigns an activity's viewModelFactory field from a provider held by the injector. Callers
 * either build the injector with create() and call injectMembers(), which fetches a value from the
 * provider at that moment, or call injectViewModelFactory() directly with a value they already
 * have.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for WelneVikActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class WelneVikActivity_MembersInjector implements MembersInjector<WelneVikActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public WelneVikActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WelneVikActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new WelneVikActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WelneVikActivity instance) {
    // The provider is queried on each injection, so injecting two activities asks it twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation string records the exact field that this static setter writes.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity.viewModelFactory")
  public static void injectViewModelFactory(WelneVikActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
