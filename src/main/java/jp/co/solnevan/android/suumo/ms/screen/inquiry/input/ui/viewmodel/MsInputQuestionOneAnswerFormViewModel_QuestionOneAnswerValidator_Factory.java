/*
 * Creates the form's answer validator from the application supplied by the application factory.
 * Nothing is cached: every get builds a new validator and calls the application factory's get
 * again.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory implements Factory<MsInputQuestionOneAnswerFormViewModel.QuestionOneAnswerValidator> {
    public final AppModule_ProvideApplicationFactory applicationProvider;

    public MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory(AppModule_ProvideApplicationFactory appModule_ProvideApplicationFactory) {
        this.applicationProvider = appModule_ProvideApplicationFactory;
    }

    @Override // javax.inject.Provider
    public final MsInputQuestionOneAnswerFormViewModel.QuestionOneAnswerValidator get() {
        // The application is read here rather than in the constructor, so nothing is pulled from
        // the application factory until a validator is requested.
        return new MsInputQuestionOneAnswerFormViewModel.QuestionOneAnswerValidator(this.applicationProvider.get());
    }
}
