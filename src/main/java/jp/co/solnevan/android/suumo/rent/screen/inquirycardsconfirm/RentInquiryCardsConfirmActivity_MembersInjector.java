package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCardsConfirmActivity_MembersInjector implements MembersInjector<RentInquiryCardsConfirmActivity> {
  @Override
  public void injectMembers(RentInquiryCardsConfirmActivity instance) {
  }
}
