/*
 * Dagger factory for KrPropertyDetailRecommendApi that needs only a Context provider. get() and
 * newInstance share one construction path.
 */
package jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPropertyDetailRecommendApi_Factory implements Factory<KrPropertyDetailRecommendApi> {
  private final Provider<Context> contextProvider;

  public KrPropertyDetailRecommendApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KrPropertyDetailRecommendApi get() {
    // Each call fetches a Context and returns a new KrPropertyDetailRecommendApi, so callers that
    // need one shared instance must keep it themselves.
    return newInstance(contextProvider.get());
  }

  public static KrPropertyDetailRecommendApi_Factory create(Provider<Context> contextProvider) {
    return new KrPropertyDetailRecommendApi_Factory(contextProvider);
  }

  /**
   * Static entry point that builds the API from a Context the caller already has.
   */
  public static KrPropertyDetailRecommendApi newInstance(Context context) {
    return new KrPropertyDetailRecommendApi(context);
  }
}
