/*
 * Connects MsPriceMailPermissionActivity to Dagger's MembersInjector contract, but injectMembers
 * has an empty body, so injecting an activity sets nothing and leaves it unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsPriceMailPermissionActivity_MembersInjector implements MembersInjector<MsPriceMailPermissionActivity> {
  @Override
  public void injectMembers(MsPriceMailPermissionActivity instance) {
  }
}
