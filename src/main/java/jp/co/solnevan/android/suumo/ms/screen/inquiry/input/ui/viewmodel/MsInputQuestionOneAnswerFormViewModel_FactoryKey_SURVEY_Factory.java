/*
 * Dagger factory for the SURVEY key type of the form view model; it has no fields or dependencies,
 * and its get yields no key.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MsInputQuestionOneAnswerFormViewModel_FactoryKey_SURVEY_Factory implements Factory<MsInputQuestionOneAnswerFormViewModel.FactoryKey.SURVEY> {

    @Override // javax.inject.Provider
    public final MsInputQuestionOneAnswerFormViewModel.FactoryKey.SURVEY get() {
        // Throwing a null reference raises a NullPointerException in Java, so every call ends with
        // that exception.
        throw null;
    }
}
