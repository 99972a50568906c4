/*
 * Injects the viewModelFactory field of a RentInquiryCardsConfirmActivity. injectMembers pulls a
 * single view model factory from the stored provider and forwards it to the static
 * injectViewModelFactory, which does the assignment. That setter is public and static, so it can
 * also be used with a factory obtained elsewhere, without any provider.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentInquiryCardsConfirmActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCardsConfirmActivity_MembersInjector implements MembersInjector<RentInquiryCardsConfirmActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentInquiryCardsConfirmActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentInquiryCardsConfirmActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentInquiryCardsConfirmActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentInquiryCardsConfirmActivity instance) {
    // There is one provider lookup per call, so injecting the same activity again reassigns the
    // field from a new lookup.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmActivity.viewModelFactory")
  public static void injectViewModelFactory(RentInquiryCardsConfirmActivity instance, SuumoViewModelFactory viewModelFactory) {
    // The value is assigned exactly as given, null included.
    instance.viewModelFactory = viewModelFactory;
  }
}
