/*
 * Fills a RentInquiryFinishActivity's viewModelFactory field from a Provider of
 * SuumoViewModelFactory. The constructor and the static create only store the provider.
 * injectMembers asks the provider for a value with get() and passes it to the static
 * injectViewModelFactory, which assigns the field directly, so that field must stay reachable from
 * this package and cannot be private.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentInquiryFinishActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryFinishActivity_MembersInjector implements MembersInjector<RentInquiryFinishActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentInquiryFinishActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentInquiryFinishActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentInquiryFinishActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentInquiryFinishActivity instance) {
    // get() runs at every injection, so whether two activities share one factory depends on how
    // the provider is bound, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity.viewModelFactory")
  public static void injectViewModelFactory(RentInquiryFinishActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
