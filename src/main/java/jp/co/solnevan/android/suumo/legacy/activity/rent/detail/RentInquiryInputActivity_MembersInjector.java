/*
 * Dagger members injector for RentInquiryInputActivity; injectMembers leaves the passed instance
 * unchanged, so no fields are filled in through this path.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentInquiryInputActivity_MembersInjector
    implements MembersInjector<RentInquiryInputActivity> {
  @Override
  public void injectMembers(RentInquiryInputActivity instance) {}
}
