/*
 * Dagger members injector that fills InquiryHistoryFragment's viewModelFactory field. create wraps
 * a provider, and injectMembers takes a value from it on each call and assigns it through the
 * static injectViewModelFactory, which the generated component can also call directly.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for InquiryHistoryFragment: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class InquiryHistoryFragment_MembersInjector implements MembersInjector<InquiryHistoryFragment> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public InquiryHistoryFragment_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InquiryHistoryFragment> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new InquiryHistoryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InquiryHistoryFragment instance) {
    // Calls get() once per injection, so whether fragments share a factory depends on how the
    // provider is bound, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment.viewModelFactory")
  public static void injectViewModelFactory(InquiryHistoryFragment instance, SuumoViewModelFactory viewModelFactory) {
    // Plain field assignment from another class, so the field must not be private in
    // InquiryHistoryFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
