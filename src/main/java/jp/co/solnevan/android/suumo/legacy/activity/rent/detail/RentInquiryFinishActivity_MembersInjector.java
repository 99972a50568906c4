/*
 * Connects RentInquiryFinishActivity to Dagger's MembersInjector contract, but injectMembers has
 * an empty body, so injecting an activity sets nothing and leaves it unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentInquiryFinishActivity_MembersInjector implements MembersInjector<RentInquiryFinishActivity> {
  @Override
  public void injectMembers(RentInquiryFinishActivity instance) {
  }
}
