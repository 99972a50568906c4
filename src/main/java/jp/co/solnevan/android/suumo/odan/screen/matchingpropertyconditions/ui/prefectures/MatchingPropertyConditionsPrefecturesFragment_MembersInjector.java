/*
 * Gives Dagger an injector for the prefectures fragment so the fragment can be requested as an
 * injection target; no state is held.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MatchingPropertyConditionsPrefecturesFragment, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsPrefecturesFragment_MembersInjector implements MembersInjector<MatchingPropertyConditionsPrefecturesFragment> {
  /**
   * Returns at once: no field is read or written, and a null instance is not dereferenced.
   */
  @Override
  public void injectMembers(MatchingPropertyConditionsPrefecturesFragment instance) {
  }
}
