/*
 * A Dagger factory for KrPersonalizeTopRecommendApi, shaped like the one-feed factory. On each
 * call, get() fetches a Context from the stored provider and builds a new API through newInstance.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopRecommendApi_Factory implements Factory<KrPersonalizeTopRecommendApi> {
  private final Provider<Context> contextProvider;

  public KrPersonalizeTopRecommendApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KrPersonalizeTopRecommendApi get() {
    return newInstance(contextProvider.get());
  }

  /**
   * A static entry that wraps the given provider. The Context is not read until get() runs.
   */
  public static KrPersonalizeTopRecommendApi_Factory create(Provider<Context> contextProvider) {
    return new KrPersonalizeTopRecommendApi_Factory(contextProvider);
  }

  public static KrPersonalizeTopRecommendApi newInstance(Context context) {
    return new KrPersonalizeTopRecommendApi(context);
  }
}
