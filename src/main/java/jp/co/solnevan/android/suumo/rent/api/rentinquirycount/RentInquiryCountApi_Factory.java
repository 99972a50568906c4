/*
 * Dagger factory for RentInquiryCountApi that holds a Context provider and reads it only when
 * get() runs. Nothing is cached, so every get() creates a new RentInquiryCountApi.
 */
package jp.co.solnevan.android.suumo.rent.api.rentinquirycount;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryCountApi_Factory implements Factory<RentInquiryCountApi> {
  private final Provider<Context> contextProvider;

  public RentInquiryCountApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentInquiryCountApi get() {
    // Delegates to newInstance so injected and direct builds match.
    return newInstance(contextProvider.get());
  }

  public static RentInquiryCountApi_Factory create(Provider<Context> contextProvider) {
    return new RentInquiryCountApi_Factory(contextProvider);
  }

  /**
   * Builds from a caller-supplied Context, with no provider involved.
   */
  public static RentInquiryCountApi newInstance(Context context) {
    return new RentInquiryCountApi(context);
  }
}
