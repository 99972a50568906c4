package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentInquiryConfirmActivity_MembersInjector implements MembersInjector<RentInquiryConfirmActivity> {

  /**
   * The activity declares no injected fields, so this accepts any instance, even null, and leaves
   * it unchanged.
   */
  @Override
  public void injectMembers(RentInquiryConfirmActivity instance) {
    // No members to inject.
  }
}
