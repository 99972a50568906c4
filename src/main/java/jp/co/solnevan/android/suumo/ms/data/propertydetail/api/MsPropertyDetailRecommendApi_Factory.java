/*
 * Creates MsPropertyDetailRecommendApi objects from a Context supplied by a provider. get()
 * resolves the Context on each call and delegates to the static newInstance. Other code can also
 * call newInstance directly with a Context it already has. create is a static shortcut for the
 * constructor.
 */
package jp.co.solnevan.android.suumo.ms.data.propertydetail.api;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
    return newInstance(contextProvider.get());
  }

  public static MsPropertyDetailRecommendApi_Factory create(Provider<Context> contextProvider) {
    return new MsPropertyDetailRecommendApi_Factory(contextProvider);
  }

  public static MsPropertyDetailRecommendApi newInstance(Context context) {
    return new MsPropertyDetailRecommendApi(context);
  }
}
