/*
 * Dagger members injector that fills HistoryTopFragment's viewModelFactory field. create wraps a
 * provider, and injectMembers takes a value from it on each call and assigns it through the static
 * injectViewModelFactory, which the generated component can also call directly.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for HistoryTopFragment: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class HistoryTopFragment_MembersInjector implements MembersInjector<HistoryTopFragment> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public HistoryTopFragment_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HistoryTopFragment> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new HistoryTopFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HistoryTopFragment instance) {
    // Calls get() once per injection, so whether fragments share a factory depends on how the
    // provider is bound, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment.viewModelFactory")
  public static void injectViewModelFactory(HistoryTopFragment instance, SuumoViewModelFactory viewModelFactory) {
    // Plain field assignment from another class, so the field must not be private in
    // HistoryTopFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
