/*
 * Builds the QuestionOneAnswerValidator nested in MsInputQuestionOneAnswerFormViewModel. The
 * validator's only dependency is the application, which comes from the stored application
 * provider.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "cast",
  "deprecation"
})
public final class MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory implements Factory<MsInputQuestionOneAnswerFormViewModel.QuestionOneAnswerValidator> {
  public final Provider<Application> applicationProvider;

  public MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory(
      AppModule_ProvideApplicationFactory applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MsInputQuestionOneAnswerFormViewModel.QuestionOneAnswerValidator get() {
    // Each call creates a separate validator from the current application value. The form view
    // model factory relies on this class, so every form view model it builds gets its own
    // validator object.
    return new MsInputQuestionOneAnswerFormViewModel.QuestionOneAnswerValidator(applicationProvider.get());
  }
}
