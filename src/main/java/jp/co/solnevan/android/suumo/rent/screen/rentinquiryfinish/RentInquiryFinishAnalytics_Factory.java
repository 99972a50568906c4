/*
 * Dagger Factory for RentInquiryFinishAnalytics; Dagger's injection code calls get() whenever that
 * type must be supplied to a dependent.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryFinishAnalytics_Factory implements Factory<RentInquiryFinishAnalytics> {
  @Override
  public RentInquiryFinishAnalytics get() {
    throw null;
  }
}
