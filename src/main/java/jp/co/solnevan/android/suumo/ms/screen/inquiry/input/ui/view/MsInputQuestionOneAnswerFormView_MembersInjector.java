package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector type for the form view; it declares no injected fields or methods.
 */
@DaggerGenerated
@QualifierMetadata
public final class MsInputQuestionOneAnswerFormView_MembersInjector
        implements MembersInjector<MsInputQuestionOneAnswerFormView> {
}
