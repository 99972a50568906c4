/*
 * Lets Dagger inject the condition modal view with nothing to set; the method below ignores its
 * argument.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MatchingPropertyListConditionModalView, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyListConditionModalView_MembersInjector implements MembersInjector<MatchingPropertyListConditionModalView> {
  /**
   * The body is empty, so a null instance also passes without error.
   */
  @Override
  public void injectMembers(MatchingPropertyListConditionModalView instance) {
  }
}
