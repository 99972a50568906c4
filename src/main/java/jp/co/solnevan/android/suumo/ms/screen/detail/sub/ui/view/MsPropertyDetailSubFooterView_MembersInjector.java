/*
 * Gives MsPropertyDetailSubFooterView its view model factory. create wraps a provider in a new
 * injector, and injectMembers takes one value from that provider on each call and writes it into
 * the view through the static helper. The provider is held for the injector's whole lifetime.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPropertyDetailSubFooterView: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailSubFooterView_MembersInjector implements MembersInjector<MsPropertyDetailSubFooterView> {
  /**
   * Queried again on every injectMembers call, so repeated injections can receive different
   * factories if the provider does not return a shared one.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MsPropertyDetailSubFooterView_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as calling the constructor; it gives callers a creation method typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MsPropertyDetailSubFooterView> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MsPropertyDetailSubFooterView_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MsPropertyDetailSubFooterView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static so code that already has a factory can set the field directly, without going
   * through a provider.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView.viewModelFactory")
  public static void injectViewModelFactory(MsPropertyDetailSubFooterView instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
