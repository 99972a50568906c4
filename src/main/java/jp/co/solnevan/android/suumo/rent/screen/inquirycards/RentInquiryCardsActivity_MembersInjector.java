package jp.co.solnevan.android.suumo.rent.screen.inquirycards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCardsActivity_MembersInjector implements MembersInjector<RentInquiryCardsActivity> {
  @Override
  public void injectMembers(RentInquiryCardsActivity instance) {
  }
}
