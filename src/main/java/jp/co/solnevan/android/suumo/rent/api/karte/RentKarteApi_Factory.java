/*
 * Dagger factory for RentKarteApi that holds a Context provider and only asks it for a Context
 * when get() runs. It keeps no built instance, so every get() yields a new RentKarteApi.
 */
package jp.co.solnevan.android.suumo.rent.api.karte;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentKarteApi_Factory implements Factory<RentKarteApi> {
  private final Provider<Context> contextProvider;

  public RentKarteApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentKarteApi get() {
    // Goes through newInstance so that injected and direct construction use the same constructor
    // call.
    return newInstance(contextProvider.get());
  }

  public static RentKarteApi_Factory create(Provider<Context> contextProvider) {
    return new RentKarteApi_Factory(contextProvider);
  }

  /**
   * Lets a caller that already has a Context build the API without a provider.
   */
  public static RentKarteApi newInstance(Context context) {
    return new RentKarteApi(context);
  }
}
