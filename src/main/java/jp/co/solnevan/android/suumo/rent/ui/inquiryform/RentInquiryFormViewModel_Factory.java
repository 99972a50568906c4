/*
 * Dagger factory that builds RentInquiryFormViewModel from four other factories. The constructor
 * only stores them, and nothing is resolved until get() runs. Each get() creates a new view model
 * and calls get() once on every dependency factory. The validator and variable creator factories
 * each build their object from the application factory, so one get() here reaches the application
 * factory three times: once directly and once through each of those two.
 */
package jp.co.solnevan.android.suumo.rent.ui.inquiryform;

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
    public final AppModule_ProvideApplicationFactory applicationFactory;

    public final InquiryPresetRepository_Factory repositoryFactory;

    public final RentInquiryFormViewModel_Validator_Factory validatorFactory;

    public final RentInquiryFormViewModel_VariableCreator_Factory variableCreatorFactory;

    public RentInquiryFormViewModel_Factory(AppModule_ProvideApplicationFactory applicationFactory,
                                            InquiryPresetRepository_Factory repositoryFactory,
                                            RentInquiryFormViewModel_Validator_Factory validatorFactory, RentInquiryFormViewModel_VariableCreator_Factory variableCreatorFactory) {
        this.applicationFactory = applicationFactory;
        this.repositoryFactory = repositoryFactory;
        this.validatorFactory = validatorFactory;
        this.variableCreatorFactory = variableCreatorFactory;
    }

    @Override
    public RentInquiryFormViewModel get() {
        // The arguments must keep the constructor's order: application, preset repository,
        // validator, variable creator.
        return new RentInquiryFormViewModel(applicationFactory.get(), repositoryFactory.get(), validatorFactory.get(), variableCreatorFactory.get());
    }
}
