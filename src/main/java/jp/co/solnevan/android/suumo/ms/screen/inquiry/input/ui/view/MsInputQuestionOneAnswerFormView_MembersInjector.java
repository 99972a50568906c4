/*
 * Sets the form view's view-model factory field for a view that Dagger does not construct itself.
 * The provider is captured once, and each injectMembers call pulls a factory from it and writes it
 * through the static setter. Injection has to happen before the view first reads viewModelFactory.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsInputQuestionOneAnswerFormView: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsInputQuestionOneAnswerFormView_MembersInjector implements MembersInjector<MsInputQuestionOneAnswerFormView> {
  /**
   * Source of the factory; whether successive get calls return one shared instance depends on how
   * the provider is scoped.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MsInputQuestionOneAnswerFormView_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MsInputQuestionOneAnswerFormView> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MsInputQuestionOneAnswerFormView_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MsInputQuestionOneAnswerFormView instance) {
    // Calls get on every injection, so injecting the same view twice reassigns the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView.viewModelFactory")
  public static void injectViewModelFactory(MsInputQuestionOneAnswerFormView instance, SuumoViewModelFactory viewModelFactory) {
    // A direct field write, which compiles because viewModelFactory is not private and the view
    // class is in this same package.
    instance.viewModelFactory = viewModelFactory;
  }
}
