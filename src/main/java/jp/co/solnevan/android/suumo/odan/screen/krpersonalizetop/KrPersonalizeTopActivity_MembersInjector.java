package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopActivity_MembersInjector implements MembersInjector<KrPersonalizeTopActivity> {
  /**
   * Takes no arguments because the activity has no injected members.
   */
  public KrPersonalizeTopActivity_MembersInjector(
      ) {
  }

  /**
   * Does nothing, but lets the activity still be handled as a MembersInjector.
   */
  @Override
  public void injectMembers(KrPersonalizeTopActivity instance) {
    // No members to inject.
  }
}
