package jp.co.solnevan.android.suumo.odan.screen.tutorial;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AcceptPermissionActivity_MembersInjector implements MembersInjector<AcceptPermissionActivity> {
  /**
   * Nothing is injected into the activity, so this leaves the instance unchanged.
   */
  @Override
  public void injectMembers(AcceptPermissionActivity instance) {
  }
}
