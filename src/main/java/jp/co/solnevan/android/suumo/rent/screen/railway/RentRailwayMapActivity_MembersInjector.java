package jp.co.solnevan.android.suumo.rent.screen.railway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Nothing is injected, so the activity passes through unchanged, even if it is null.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentRailwayMapActivity_MembersInjector implements MembersInjector<RentRailwayMapActivity> {
  // No members to inject
  @Override
  public void injectMembers(RentRailwayMapActivity instance) {
  }
}
