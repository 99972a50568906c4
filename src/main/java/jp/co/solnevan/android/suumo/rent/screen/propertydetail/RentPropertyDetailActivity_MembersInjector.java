package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The activity declares no injected fields, so injecting it leaves the instance untouched.
 */
@DaggerGenerated
@QualifierMetadata
public final class RentPropertyDetailActivity_MembersInjector implements MembersInjector<RentPropertyDetailActivity> {
  @Override
  public void injectMembers(RentPropertyDetailActivity instance) {
    // Nothing to inject.
  }
}
