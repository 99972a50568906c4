package jp.co.solnevan.android.suumo.rent.screen.station;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Has no fields to fill; injectMembers returns without touching the activity.
 */
@DaggerGenerated
@QualifierMetadata
public final class RentStationActivity_MembersInjector implements MembersInjector<RentStationActivity> {

  @Override
  public void injectMembers(RentStationActivity instance) {
  }
}
