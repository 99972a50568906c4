/*
 * Dagger members injector for RentPropertyDetailActivity whose injectMembers body is empty, so
 * calling it sets nothing on the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentPropertyDetailActivity_MembersInjector implements MembersInjector<RentPropertyDetailActivity> {
  @Override
  public void injectMembers(RentPropertyDetailActivity instance) {
  }
}
