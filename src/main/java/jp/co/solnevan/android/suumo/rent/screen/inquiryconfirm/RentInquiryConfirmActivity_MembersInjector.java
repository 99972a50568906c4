/*
 * Fills the viewModelFactory field of a RentInquiryConfirmActivity. injectMembers takes one
 * SuumoViewModelFactory from the provider and hands it, together with the activity, to
 * injectViewModelFactory, which assigns it directly.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentInquiryConfirmActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryConfirmActivity_MembersInjector implements MembersInjector<RentInquiryConfirmActivity> {
  /**
   * Queried once per injectMembers call; whether it returns the same factory each time depends on
   * the provider.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentInquiryConfirmActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentInquiryConfirmActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentInquiryConfirmActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentInquiryConfirmActivity instance) {
    // The activity's field stays unset until this runs, so injection has to happen before the
    // activity reads viewModelFactory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity.viewModelFactory")
  public static void injectViewModelFactory(RentInquiryConfirmActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Direct assignment from this class requires the field to be visible within the package, so
    // making it private would break this line.
    instance.viewModelFactory = viewModelFactory;
  }
}
