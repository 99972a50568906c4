/*
 * Dagger factory that builds a RentInquiryInputViewModel on each get() call. It keeps the
 * providers handed to its constructor. In get() it asks each one for a value in a fixed sequence
 * and passes the values, plus a newly created IntentUtilWrapper, to the view model's constructor.
 * The validator and variable-creator factories each return a fresh object, so every view model
 * built here gets its own Validator and VariableCreator.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtilWrapper;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtilWrapper_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.ui.RentInquiryFormViewModel_Validator_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.ui.RentInquiryFormViewModel_VariableCreator_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryInputViewModel_Factory implements Factory<RentInquiryInputViewModel> {
  /**
   * Supplies the application passed as the view model's first constructor argument.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentPropertyRepository_Factory rentPropertyRepositoryProvider;

  public final InquiryPresetRepository_Factory inquiryPresetRepositoryProvider;

  public final RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider;

  /**
   * Returns a new Validator on every get(), built from the application provider it was given.
   */
  public final RentInquiryFormViewModel_Validator_Factory validatorProvider;

  /**
   * Returns a new VariableCreator on every get(), likewise built from the application.
   */
  public final RentInquiryFormViewModel_VariableCreator_Factory variableCreatorProvider;

  /**
   * Like the other repository providers here, it is asked for a value once per get() call.
   */
  public final BkRepository_Factory bkRepositoryProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  /**
   * Only keeps references; no provider is asked for a value until get() runs, so building the
   * factory creates no dependencies.
   */
  public RentInquiryInputViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      RentPropertyRepository_Factory rentPropertyRepositoryProvider,
      InquiryPresetRepository_Factory inquiryPresetRepositoryProvider,
      RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider,
      RentInquiryFormViewModel_Validator_Factory validatorProvider,
      RentInquiryFormViewModel_VariableCreator_Factory variableCreatorProvider,
      BkRepository_Factory bkRepositoryProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      IntentUtilWrapper_Factory intentUtilWrapperProvider) {
    this.applicationProvider = applicationProvider;
    this.rentPropertyRepositoryProvider = rentPropertyRepositoryProvider;
    this.inquiryPresetRepositoryProvider = inquiryPresetRepositoryProvider;
    this.rentInquiryRetentionRepositoryProvider = rentInquiryRetentionRepositoryProvider;
    this.validatorProvider = validatorProvider;
    this.variableCreatorProvider = variableCreatorProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
  }

  /**
   * Nothing is cached: two calls yield two distinct view models, each built from a new round of
   * provider calls.
   */
  @Override
  public RentInquiryInputViewModel get() {
    // The wrapper is created directly instead of through its factory
    return new RentInquiryInputViewModel(applicationProvider.get(), rentPropertyRepositoryProvider.get(), inquiryPresetRepositoryProvider.get(), rentInquiryRetentionRepositoryProvider.get(), validatorProvider.get(), variableCreatorProvider.get(), bkRepositoryProvider.get(), appsFlyerRepositoryProvider.get(), new IntentUtilWrapper());
  }
}
