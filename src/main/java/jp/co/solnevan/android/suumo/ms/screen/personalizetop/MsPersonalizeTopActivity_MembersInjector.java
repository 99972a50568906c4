/*
 * Fills the viewModelFactory field of an MsPersonalizeTopActivity that already exists, so
 * injectMembers has to run on the instance before that field is read.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPersonalizeTopActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeTopActivity_MembersInjector implements MembersInjector<MsPersonalizeTopActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MsPersonalizeTopActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static creator, equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<MsPersonalizeTopActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MsPersonalizeTopActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MsPersonalizeTopActivity instance) {
    // The provider is asked again on each injectMembers call, so injecting twice can give the
    // activity a different factory if the provider does not cache.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopActivity.viewModelFactory")
  public static void injectViewModelFactory(MsPersonalizeTopActivity instance, SuumoViewModelFactory viewModelFactory) {
    // The field is written directly, so it must stay visible to this package; a private field
    // would make this assignment fail to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
