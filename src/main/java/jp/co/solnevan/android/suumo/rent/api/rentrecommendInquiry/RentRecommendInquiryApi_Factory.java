/*
 * Builds RentRecommendInquiryApi objects for dependency injection. Each get() call asks the held
 * provider for a Context and passes it to newInstance, which constructs a new API object, so no
 * instance is reused. The static create and newInstance methods let other factories build this
 * factory, or an API object, without going through get().
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRecommendInquiryApi_Factory implements Factory<RentRecommendInquiryApi> {
  /**
   * The Context is read on each get() call, not once at construction, so each new API receives
   * whatever the provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public RentRecommendInquiryApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentRecommendInquiryApi get() {
    return newInstance(contextProvider.get());
  }

  public static RentRecommendInquiryApi_Factory create(Provider<Context> contextProvider) {
    return new RentRecommendInquiryApi_Factory(contextProvider);
  }

  public static RentRecommendInquiryApi newInstance(Context context) {
    return new RentRecommendInquiryApi(context);
  }
}
