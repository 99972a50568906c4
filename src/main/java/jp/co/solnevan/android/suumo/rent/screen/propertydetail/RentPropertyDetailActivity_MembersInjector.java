package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for RentPropertyDetailActivity, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyDetailActivity_MembersInjector implements MembersInjector<RentPropertyDetailActivity> {
  @Override
  public void injectMembers(RentPropertyDetailActivity instance) {
  }
}
