/*
 * Supplies MsPropertyDetailRecommendApi instances to the dependency graph. Each get() call takes
 * the current Context from the stored provider and passes it to newInstance, which constructs a
 * new api every time. The static create wraps a provider in this factory.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detailrecommend;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailRecommendApi_Factory implements Factory<MsPropertyDetailRecommendApi> {
  private final Provider<Context> contextProvider;

  public MsPropertyDetailRecommendApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MsPropertyDetailRecommendApi get() {
    // The provider is asked for a Context on each call rather than once at construction, so get()
    // always uses what it currently supplies.
    return newInstance(contextProvider.get());
  }

  public static MsPropertyDetailRecommendApi_Factory create(Provider<Context> contextProvider) {
    return new MsPropertyDetailRecommendApi_Factory(contextProvider);
  }

  public static MsPropertyDetailRecommendApi newInstance(Context context) {
    return new MsPropertyDetailRecommendApi(context);
  }
}
