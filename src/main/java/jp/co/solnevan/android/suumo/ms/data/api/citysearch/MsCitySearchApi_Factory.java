/*
 * Supplies MsCitySearchApi instances to the dependency graph. Each get() call pulls a Context from
 * the stored provider and builds a fresh api through newInstance, so no instance is reused. create
 * is a static way to wrap a provider in this factory.
 */
package jp.co.solnevan.android.suumo.ms.data.api.citysearch;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsCitySearchApi_Factory implements Factory<MsCitySearchApi> {
  private final Provider<Context> contextProvider;

  public MsCitySearchApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MsCitySearchApi get() {
    // The Context is read from the provider on every call, not once when the factory is
    // constructed.
    return newInstance(contextProvider.get());
  }

  public static MsCitySearchApi_Factory create(Provider<Context> contextProvider) {
    return new MsCitySearchApi_Factory(contextProvider);
  }

  public static MsCitySearchApi newInstance(Context context) {
    return new MsCitySearchApi(context);
  }
}
