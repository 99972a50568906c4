package jp.co.solnevan.android.suumo.rent.screen.top;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Has no fields to fill; injectMembers returns without touching the activity.
 */
@DaggerGenerated
@QualifierMetadata
public final class RentTopActivity_MembersInjector implements MembersInjector<RentTopActivity> {

  @Override
  public void injectMembers(RentTopActivity instance) {
  }
}
