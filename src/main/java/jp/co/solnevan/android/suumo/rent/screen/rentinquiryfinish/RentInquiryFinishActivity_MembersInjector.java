/*
 * Dagger MembersInjector for RentInquiryFinishActivity; Dagger calls injectMembers with an
 * existing activity to fill its injected members.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentInquiryFinishActivity_MembersInjector implements MembersInjector<RentInquiryFinishActivity> {
  @Override
  public void injectMembers(RentInquiryFinishActivity instance) {
    throw null;
  }
}
