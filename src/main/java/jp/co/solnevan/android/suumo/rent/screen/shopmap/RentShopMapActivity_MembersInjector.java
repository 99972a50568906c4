package jp.co.solnevan.android.suumo.rent.screen.shopmap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Has no fields to fill; injectMembers returns without touching the activity.
 */
@DaggerGenerated
@QualifierMetadata
public final class RentShopMapActivity_MembersInjector implements MembersInjector<RentShopMapActivity> {

  @Override
  public void injectMembers(RentShopMapActivity instance) {
  }
}
