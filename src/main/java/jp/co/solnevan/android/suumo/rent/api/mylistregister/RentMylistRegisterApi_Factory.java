/*
 * Dagger factory for RentMylistRegisterApi that holds a Context provider and reads from it only
 * inside get(). No result is kept, so each get() creates a new RentMylistRegisterApi.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistregister;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentMylistRegisterApi_Factory implements Factory<RentMylistRegisterApi> {
  private final Provider<Context> contextProvider;

  public RentMylistRegisterApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentMylistRegisterApi get() {
    // Uses newInstance so the injected path and direct construction match.
    return newInstance(contextProvider.get());
  }

  public static RentMylistRegisterApi_Factory create(Provider<Context> contextProvider) {
    return new RentMylistRegisterApi_Factory(contextProvider);
  }

  /**
   * Builds from a caller's own Context, with no provider involved.
   */
  public static RentMylistRegisterApi newInstance(Context context) {
    return new RentMylistRegisterApi(context);
  }
}
