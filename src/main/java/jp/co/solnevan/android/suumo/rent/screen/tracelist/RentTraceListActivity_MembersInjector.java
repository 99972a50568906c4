package jp.co.solnevan.android.suumo.rent.screen.tracelist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentTraceListActivity_MembersInjector implements MembersInjector<RentTraceListActivity> {
  /**
   * Nothing is injected here, because the activity declares no injected members.
   */
  @Override
  public void injectMembers(RentTraceListActivity instance) {
  }
}
