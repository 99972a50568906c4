/*
 * Builds the inquiry form's view model from four dependencies, each held as a concrete factory. On
 * every get, it asks each factory for a value in constructor order (application, validator, input
 * repository, preset repository) and passes them to a new view model. No instance is cached here.
 * The validator factory builds a new validator on each get, so each view model receives its own
 * validator.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.repository.RalvoVelInputRepository_Factory;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MsInputQuestionOneAnswerFormViewModel_Factory implements Factory<MsInputQuestionOneAnswerFormViewModel> {
    public final AppModule_ProvideApplicationFactory applicationProvider;
    public final MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory questionOneAnswerValidatorProvider;
    public final RalvoVelInputRepository_Factory ralvoVelInputRepositoryProvider;
    public final InquiryPresetRepository_Factory presetRepositoryProvider;

    public MsInputQuestionOneAnswerFormViewModel_Factory(AppModule_ProvideApplicationFactory appModule_ProvideApplicationFactory, MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory msInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory, RalvoVelInputRepository_Factory ralvoVelInputRepository_Factory, InquiryPresetRepository_Factory inquiryPresetRepository_Factory) {
        this.applicationProvider = appModule_ProvideApplicationFactory;
        this.questionOneAnswerValidatorProvider = msInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory;
        this.ralvoVelInputRepositoryProvider = ralvoVelInputRepository_Factory;
        this.presetRepositoryProvider = inquiryPresetRepository_Factory;
    }

    @Override // javax.inject.Provider
    public final MsInputQuestionOneAnswerFormViewModel get() {
        // Two calls return two distinct view models; whether their application and repositories
        // are shared depends on those factories' own get.
        return new MsInputQuestionOneAnswerFormViewModel(this.applicationProvider.get(), this.questionOneAnswerValidatorProvider.get(), this.ralvoVelInputRepositoryProvider.get(), this.presetRepositoryProvider.get());
    }
}
