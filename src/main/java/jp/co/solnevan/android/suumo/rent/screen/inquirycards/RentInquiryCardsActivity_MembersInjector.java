/*
 * Sets the viewModelFactory field on a RentInquiryCardsActivity. injectMembers draws one view
 * model factory from the provider and passes it to the static injectViewModelFactory, which
 * assigns the field. The static setter can also be called directly with a factory already in hand,
 * which skips the provider.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentInquiryCardsActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCardsActivity_MembersInjector implements MembersInjector<RentInquiryCardsActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentInquiryCardsActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentInquiryCardsActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentInquiryCardsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentInquiryCardsActivity instance) {
    // The provider is read on every injectMembers call, so repeated injection replaces the field
    // with whatever the provider returns next.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity.viewModelFactory")
  public static void injectViewModelFactory(RentInquiryCardsActivity instance, SuumoViewModelFactory viewModelFactory) {
    // There is no null check here, so the field takes the given value unchanged.
    instance.viewModelFactory = viewModelFactory;
  }
}
