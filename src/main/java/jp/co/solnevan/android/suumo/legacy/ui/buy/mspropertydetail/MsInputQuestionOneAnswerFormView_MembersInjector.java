/*
 * Dagger members-injector for MsInputQuestionOneAnswerFormView; requesting injection through it
 * sets no fields on the view.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Marked as Dagger-generated, and its injectMembers has nothing to inject.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
@DaggerGenerated
@QualifierMetadata
public final class MsInputQuestionOneAnswerFormView_MembersInjector implements MembersInjector<MsInputQuestionOneAnswerFormView> {
  /**
   * The instance argument is never read, so any value passed here, null included, leaves nothing
   * changed.
   */
  @Override
  public void injectMembers(MsInputQuestionOneAnswerFormView instance) {
  }
}
