/*
 * Dagger factory for RentInitialCostVisibleApi that keeps a Context provider and resolves it only
 * inside get(). It holds no built instance, so each get() returns a new RentInitialCostVisibleApi
 * object.
 */
package jp.co.solnevan.android.suumo.rent.api.rentinitialcostvisible;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInitialCostVisibleApi_Factory implements Factory<RentInitialCostVisibleApi> {
  private final Provider<Context> contextProvider;

  public RentInitialCostVisibleApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentInitialCostVisibleApi get() {
    // Goes through newInstance so both construction routes stay the same.
    return newInstance(contextProvider.get());
  }

  public static RentInitialCostVisibleApi_Factory create(Provider<Context> contextProvider) {
    return new RentInitialCostVisibleApi_Factory(contextProvider);
  }

  /**
   * Builds the API from a Context the caller holds, without a provider.
   */
  public static RentInitialCostVisibleApi newInstance(Context context) {
    return new RentInitialCostVisibleApi(context);
  }
}
