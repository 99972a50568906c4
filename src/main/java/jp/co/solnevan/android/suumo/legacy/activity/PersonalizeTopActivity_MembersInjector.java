package jp.co.solnevan.android.suumo.legacy.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * PersonalizeTopActivity has no injected members, so this injector has nothing to set.
 */
@QualifierMetadata
@DaggerGenerated
public final class PersonalizeTopActivity_MembersInjector implements MembersInjector<PersonalizeTopActivity> {
  /**
   * The instance is left unchanged.
   */
  @Override
  public void injectMembers(PersonalizeTopActivity instance) {
  }
}
