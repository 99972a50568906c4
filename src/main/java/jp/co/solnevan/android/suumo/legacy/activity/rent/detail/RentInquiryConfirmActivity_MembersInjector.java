/*
 * Connects RentInquiryConfirmActivity to Dagger's MembersInjector contract, but injectMembers has
 * an empty body, so injecting an activity sets nothing and leaves it unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentInquiryConfirmActivity_MembersInjector implements MembersInjector<RentInquiryConfirmActivity> {
  @Override
  public void injectMembers(RentInquiryConfirmActivity instance) {
  }
}
