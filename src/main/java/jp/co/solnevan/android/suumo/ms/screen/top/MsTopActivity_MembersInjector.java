/*
 * Sets the viewModelFactory field of a MsTopActivity from a SuumoViewModelFactory provider held
 * since construction or create(). injectMembers() fetches a value from that provider each time it
 * runs and forwards it to the static injectViewModelFactory(), which assigns the field without any
 * checks.
 */
package jp.co.solnevan.android.suumo.ms.screen.top;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsTopActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsTopActivity_MembersInjector implements MembersInjector<MsTopActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MsTopActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MsTopActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MsTopActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MsTopActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity.viewModelFactory")
  public static void injectViewModelFactory(MsTopActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Any earlier value is overwritten, so injecting the same activity twice leaves the most
    // recent provider result in place.
    instance.viewModelFactory = viewModelFactory;
  }
}
