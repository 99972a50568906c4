/*
 * Dagger factory for the TELNUM key type of the form view model; it has no fields or dependencies,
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
public final class MsInputQuestionOneAnswerFormViewModel_FactoryKey_TELNUM_Factory implements Factory<MsInputQuestionOneAnswerFormViewModel.FactoryKey.TELNUM> {

    @Override // javax.inject.Provider
    public final MsInputQuestionOneAnswerFormViewModel.FactoryKey.TELNUM get() {
        // Throwing a null reference raises a NullPointerException in Java, so every call ends with
        // that exception.
        throw null;
    }
}
