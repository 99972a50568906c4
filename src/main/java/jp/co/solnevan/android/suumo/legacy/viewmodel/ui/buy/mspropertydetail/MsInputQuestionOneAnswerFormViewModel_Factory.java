/*
 * Builds MsInputQuestionOneAnswerFormViewModel objects from four providers: the application, a
 * QuestionOneAnswerValidator, a RalvoVelInputRepository and an InquiryPresetRepository. The
 * validator is supplied by its own Factory class, which itself depends on the application
 * provider. Each get() call therefore yields a view model together with whatever validator that
 * factory returns.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.RalvoVelInputRepository;
import jp.co.solnevan.android.suumo.legacy.repository.buy.RalvoVelInputRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "cast",
  "deprecation"
})
public final class MsInputQuestionOneAnswerFormViewModel_Factory implements Factory<MsInputQuestionOneAnswerFormViewModel> {
  public final Provider<Application> applicationProvider;

  // This provider is filled from
  // MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory. As a result, every
  // get() here creates a new validator from that factory.
  public final Provider<MsInputQuestionOneAnswerFormViewModel.QuestionOneAnswerValidator> questionOneAnswerValidatorProvider;

  // The field is named for inquiry input, but it holds a provider of RalvoVelInputRepository.
  public final Provider<RalvoVelInputRepository> inquiryInputRepositoryProvider;

  public final Provider<InquiryPresetRepository> inquiryPresetRepositoryProvider;

  public MsInputQuestionOneAnswerFormViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory questionOneAnswerValidatorProvider,
      RalvoVelInputRepository_Factory inquiryInputRepositoryProvider,
      InquiryPresetRepository_Factory inquiryPresetRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.questionOneAnswerValidatorProvider = questionOneAnswerValidatorProvider;
    this.inquiryInputRepositoryProvider = inquiryInputRepositoryProvider;
    this.inquiryPresetRepositoryProvider = inquiryPresetRepositoryProvider;
  }

  @Override
  public MsInputQuestionOneAnswerFormViewModel get() {
    // The providers are asked left to right: application, validator, input repository, preset
    // repository. The values are passed to the view model constructor in that same order, and a
    // new view model results on every call.
    return new MsInputQuestionOneAnswerFormViewModel(applicationProvider.get(), questionOneAnswerValidatorProvider.get(), inquiryInputRepositoryProvider.get(), inquiryPresetRepositoryProvider.get());
  }
}
