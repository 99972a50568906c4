package jp.co.solnevan.android.suumo.rent.screen.shoplist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Has no fields to fill; injectMembers returns without touching the activity.
 */
@DaggerGenerated
@QualifierMetadata
public final class RentShopListActivity_MembersInjector implements MembersInjector<RentShopListActivity> {

  @Override
  public void injectMembers(RentShopListActivity instance) {
  }
}
