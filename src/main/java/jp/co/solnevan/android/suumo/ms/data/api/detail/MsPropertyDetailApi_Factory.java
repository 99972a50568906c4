/*
 * Supplies MsPropertyDetailApi instances to the dependency graph. Each get() call takes the
 * current Context from the stored provider and passes it to newInstance, which constructs a new
 * api every time. The static create wraps a provider in this factory.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detail;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailApi_Factory implements Factory<MsPropertyDetailApi> {
  private final Provider<Context> contextProvider;

  public MsPropertyDetailApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MsPropertyDetailApi get() {
    // Because newInstance always calls the constructor, two get() calls return two distinct api
    // objects.
    return newInstance(contextProvider.get());
  }

  public static MsPropertyDetailApi_Factory create(Provider<Context> contextProvider) {
    return new MsPropertyDetailApi_Factory(contextProvider);
  }

  public static MsPropertyDetailApi newInstance(Context context) {
    return new MsPropertyDetailApi(context);
  }
}
