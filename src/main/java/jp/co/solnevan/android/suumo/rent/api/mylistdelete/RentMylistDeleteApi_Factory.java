/*
 * Dagger factory for RentMylistDeleteApi that keeps a Context provider and calls it only when
 * get() runs. Because nothing is cached, every get() returns a new RentMylistDeleteApi.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistdelete;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentMylistDeleteApi_Factory implements Factory<RentMylistDeleteApi> {
  private final Provider<Context> contextProvider;

  public RentMylistDeleteApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentMylistDeleteApi get() {
    // Reuses newInstance so injected and direct builds stay identical.
    return newInstance(contextProvider.get());
  }

  public static RentMylistDeleteApi_Factory create(Provider<Context> contextProvider) {
    return new RentMylistDeleteApi_Factory(contextProvider);
  }

  /**
   * Builds from a Context the caller supplies, bypassing the provider.
   */
  public static RentMylistDeleteApi newInstance(Context context) {
    return new RentMylistDeleteApi(context);
  }
}
