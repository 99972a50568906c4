/*
 * Sets the viewModelFactory field of a comparison view from a Dagger provider. Either create or
 * the constructor stores the provider. injectMembers asks the provider for a value on each call
 * and hands it to the static setter. Callers that already hold a factory can call that setter
 * directly.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPropertyDetailComparisonView: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailComparisonView_MembersInjector implements MembersInjector<MsPropertyDetailComparisonView> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MsPropertyDetailComparisonView_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MsPropertyDetailComparisonView> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MsPropertyDetailComparisonView_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MsPropertyDetailComparisonView instance) {
    // The provider is queried on every injection. Whether two views share one factory therefore
    // depends on how the provider is bound, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView.viewModelFactory")
  public static void injectViewModelFactory(MsPropertyDetailComparisonView instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
