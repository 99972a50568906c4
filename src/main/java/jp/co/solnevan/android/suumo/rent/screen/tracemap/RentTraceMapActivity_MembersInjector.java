package jp.co.solnevan.android.suumo.rent.screen.tracemap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentTraceMapActivity_MembersInjector implements MembersInjector<RentTraceMapActivity> {
  /**
   * Nothing is injected here, because the activity declares no injected members.
   */
  @Override
  public void injectMembers(RentTraceMapActivity instance) {
  }
}
