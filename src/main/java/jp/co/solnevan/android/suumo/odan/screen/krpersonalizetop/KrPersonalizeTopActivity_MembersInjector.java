/*
 * Writes the viewModelFactory field of a KrPersonalizeTopActivity directly, so that field has to
 * stay non-private and reachable from this package. injectMembers has to run before the activity
 * reads the factory; until then the field keeps its default null.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for KrPersonalizeTopActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopActivity_MembersInjector implements MembersInjector<KrPersonalizeTopActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public KrPersonalizeTopActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<KrPersonalizeTopActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new KrPersonalizeTopActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KrPersonalizeTopActivity instance) {
    // A value is fetched from the provider on each injection. Whether activities share one factory
    // depends on the provider's scope, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity.viewModelFactory")
  public static void injectViewModelFactory(KrPersonalizeTopActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
