/*
 * Lets Dagger treat the city fragment as injectable; the single method below accepts an instance
 * and leaves it untouched.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MatchingPropertyConditionsCityFragment, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsCityFragment_MembersInjector implements MembersInjector<MatchingPropertyConditionsCityFragment> {
  /**
   * Empty body: calling it with any instance, even null, does nothing.
   */
  @Override
  public void injectMembers(MatchingPropertyConditionsCityFragment instance) {
  }
}
