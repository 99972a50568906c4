package jp.co.solnevan.android.suumo.rent.screen.propertylistmap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Leaves the activity untouched, so a field that needs injection would have to be set here.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyListMapActivity_MembersInjector implements MembersInjector<RentPropertyListMapActivity> {
  // No members to inject
  @Override
  public void injectMembers(RentPropertyListMapActivity instance) {
  }
}
