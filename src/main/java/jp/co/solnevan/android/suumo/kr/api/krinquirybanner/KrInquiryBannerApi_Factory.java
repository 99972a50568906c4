/*
 * Dagger factory that builds a KrInquiryBannerApi from a Context supplied by a provider. It keeps
 * no instance of its own.
 */
package jp.co.solnevan.android.suumo.kr.api.krinquirybanner;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrInquiryBannerApi_Factory implements Factory<KrInquiryBannerApi> {
  private final Provider<Context> contextProvider;

  public KrInquiryBannerApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KrInquiryBannerApi get() {
    // Asks the provider for a Context on each call and builds a new KrInquiryBannerApi from it, so
    // two calls give two separate instances.
    return newInstance(contextProvider.get());
  }

  public static KrInquiryBannerApi_Factory create(Provider<Context> contextProvider) {
    return new KrInquiryBannerApi_Factory(contextProvider);
  }

  /**
   * Lets callers construct the API directly from a Context they already hold, without going
   * through the provider.
   */
  public static KrInquiryBannerApi newInstance(Context context) {
    return new KrInquiryBannerApi(context);
  }
}
