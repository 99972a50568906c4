package jp.co.solnevan.android.suumo.rent.screen.propertylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The activity declares no injected fields, so injecting it leaves the instance untouched.
 */
@DaggerGenerated
@QualifierMetadata
public final class RentPropertyListActivity_MembersInjector implements MembersInjector<RentPropertyListActivity> {
  @Override
  public void injectMembers(RentPropertyListActivity instance) {
    // Nothing to inject.
  }
}
