/*
 * Fills a RentInquiryInputActivity's viewModelFactory field from a Provider of
 * SuumoViewModelFactory. The constructor and the static create only keep the provider.
 * injectMembers asks the provider for a value with get() and hands it to the static
 * injectViewModelFactory, which writes the field directly, so that field has to stay reachable
 * from this package and cannot be private.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentInquiryInputActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryInputActivity_MembersInjector implements MembersInjector<RentInquiryInputActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentInquiryInputActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentInquiryInputActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentInquiryInputActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentInquiryInputActivity instance) {
    // The provider is queried at every injection, so whether activities share one factory is
    // decided by its binding, not by this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity.viewModelFactory")
  public static void injectViewModelFactory(RentInquiryInputActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
