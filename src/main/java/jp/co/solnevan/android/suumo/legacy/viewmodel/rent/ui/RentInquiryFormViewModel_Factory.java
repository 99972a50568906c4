/*
 * Dagger factory that creates a RentInquiryFormViewModel from four providers each time get() is
 * called. The constructor only stores them. get() calls each provider once and passes the
 * application, the inquiry preset repository, the Validator and the VariableCreator in that order.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryFormViewModel_Factory implements Factory<RentInquiryFormViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final InquiryPresetRepository_Factory inquiryPresetRepositoryProvider;

  /**
   * Its get() builds a new Validator, so each form view model receives its own instance rather
   * than a shared one.
   */
  public final RentInquiryFormViewModel_Validator_Factory validatorProvider;

  public final RentInquiryFormViewModel_VariableCreator_Factory variableCreatorProvider;

  public RentInquiryFormViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      InquiryPresetRepository_Factory inquiryPresetRepositoryProvider,
      RentInquiryFormViewModel_Validator_Factory validatorProvider,
      RentInquiryFormViewModel_VariableCreator_Factory variableCreatorProvider) {
    this.applicationProvider = applicationProvider;
    this.inquiryPresetRepositoryProvider = inquiryPresetRepositoryProvider;
    this.validatorProvider = validatorProvider;
    this.variableCreatorProvider = variableCreatorProvider;
  }

  /**
   * Nothing is cached here: each call constructs a new view model.
   */
  @Override
  public RentInquiryFormViewModel get() {
    return new RentInquiryFormViewModel(applicationProvider.get(), inquiryPresetRepositoryProvider.get(), validatorProvider.get(), variableCreatorProvider.get());
  }
}
