/*
 * Offers RentRecommendInquiryApi through Dagger's Factory interface; the class has no providers,
 * no fields and only the implicit no-argument constructor, so get() draws on no outside state.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class RentRecommendInquiryApi_Factory implements Factory<RentRecommendInquiryApi> {
  @Override
  public final RentRecommendInquiryApi get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
