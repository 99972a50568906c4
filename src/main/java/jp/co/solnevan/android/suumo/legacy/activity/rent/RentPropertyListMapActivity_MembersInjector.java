/*
 * Implements Dagger's members-injection contract for the rent property list map activity with an
 * injector that assigns nothing.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentPropertyListMapActivity_MembersInjector implements MembersInjector<RentPropertyListMapActivity> {

  /**
   * The empty body leaves the passed instance unchanged, even when it is null.
   */
  @Override
  public void injectMembers(RentPropertyListMapActivity instance) {
  }
}
