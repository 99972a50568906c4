/*
 * Dagger factory for RentContentsOrderApi that stores a Context provider and asks it for a Context
 * only when get() is called. It caches nothing, so every get() produces a new
 * RentContentsOrderApi.
 */
package jp.co.solnevan.android.suumo.rent.api.rentcontentsorder;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentContentsOrderApi_Factory implements Factory<RentContentsOrderApi> {
  private final Provider<Context> contextProvider;

  public RentContentsOrderApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentContentsOrderApi get() {
    // Calls newInstance so injected and direct construction share one path.
    return newInstance(contextProvider.get());
  }

  public static RentContentsOrderApi_Factory create(Provider<Context> contextProvider) {
    return new RentContentsOrderApi_Factory(contextProvider);
  }

  /**
   * Constructs from a Context the caller already has, skipping the provider.
   */
  public static RentContentsOrderApi newInstance(Context context) {
    return new RentContentsOrderApi(context);
  }
}
