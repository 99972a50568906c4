/*
 * A Dagger factory for KrPersonalizeTopOneFeedRecommendApi that holds a Context provider. get()
 * reads a Context from it and passes that to newInstance, which calls the API constructor.
 * create() wraps a provider in a new factory, and newInstance() can be used directly when a
 * Context is already at hand.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopOneFeedRecommendApi_Factory implements Factory<KrPersonalizeTopOneFeedRecommendApi> {
  private final Provider<Context> contextProvider;

  public KrPersonalizeTopOneFeedRecommendApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KrPersonalizeTopOneFeedRecommendApi get() {
    // A new API object is built on each call.
    return newInstance(contextProvider.get());
  }

  public static KrPersonalizeTopOneFeedRecommendApi_Factory create(
      Provider<Context> contextProvider) {
    return new KrPersonalizeTopOneFeedRecommendApi_Factory(contextProvider);
  }

  public static KrPersonalizeTopOneFeedRecommendApi newInstance(Context context) {
    return new KrPersonalizeTopOneFeedRecommendApi(context);
  }
}
