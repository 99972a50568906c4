/*
 * Dagger factory for RentMailMagazineRegistrationApi that stores a Context provider and resolves
 * it only inside get(). No instance is cached, so each get() constructs a new API object, while
 * create and newInstance offer the same construction through static entry points.
 */
package jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentMailMagazineRegistrationApi_Factory implements Factory<RentMailMagazineRegistrationApi> {
  private final Provider<Context> contextProvider;

  public RentMailMagazineRegistrationApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentMailMagazineRegistrationApi get() {
    // Delegates to newInstance so both construction routes share one constructor call.
    return newInstance(contextProvider.get());
  }

  public static RentMailMagazineRegistrationApi_Factory create(
      Provider<Context> contextProvider) {
    return new RentMailMagazineRegistrationApi_Factory(contextProvider);
  }

  /**
   * Builds the API directly from a Context the caller already holds.
   */
  public static RentMailMagazineRegistrationApi newInstance(Context context) {
    return new RentMailMagazineRegistrationApi(context);
  }
}
