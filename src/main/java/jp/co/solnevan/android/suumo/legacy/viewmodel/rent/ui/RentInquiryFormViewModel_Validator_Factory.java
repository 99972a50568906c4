/*
 * Dagger factory that creates RentInquiryFormViewModel.Validator objects from the application
 * provider given at construction.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryFormViewModel_Validator_Factory implements Factory<RentInquiryFormViewModel.Validator> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public RentInquiryFormViewModel_Validator_Factory(
      AppModule_ProvideApplicationFactory applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new Validator on every call and asks the application provider each time, so callers
   * never share an instance through this factory.
   */
  @Override
  public RentInquiryFormViewModel.Validator get() {
    return new RentInquiryFormViewModel.Validator(applicationProvider.get());
  }
}
