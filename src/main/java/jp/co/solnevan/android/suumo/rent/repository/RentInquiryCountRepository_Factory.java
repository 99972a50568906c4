/*
 * Supplies RentInquiryCountRepository objects. Each one is built around an API object taken from
 * the held RentInquiryCountApi factory at the moment get() runs.
 */
package jp.co.solnevan.android.suumo.rent.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.rent.api.rentinquirycount.RentInquiryCountApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCountRepository_Factory implements Factory<RentInquiryCountRepository> {
  /**
   * Whether repositories share one API object depends entirely on what this factory's get()
   * returns.
   */
  public final RentInquiryCountApi_Factory apiProvider;

  public RentInquiryCountRepository_Factory(RentInquiryCountApi_Factory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final RentInquiryCountRepository get() {
    return new RentInquiryCountRepository(apiProvider.get());
  }
}
