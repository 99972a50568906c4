/*
 * Dagger Factory type for RentInquiryRecommendRepository; its get() builds no instance, since its
 * body is throw null, which raises a NullPointerException on every call.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * RentInquiryRecommendRepository のファクトリ
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentInquiryRecommendRepository_Factory implements Factory<RentInquiryRecommendRepository> {
  @Override
  public final RentInquiryRecommendRepository get() {
    throw null;
  }
}
