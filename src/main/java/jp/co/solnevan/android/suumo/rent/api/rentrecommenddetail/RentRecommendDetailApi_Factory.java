/*
 * Builds RentRecommendDetailApi objects for dependency injection. Each get() call reads a Context
 * from the held provider and passes it to newInstance, so every call yields a new API object. The
 * static create and newInstance methods allow construction without an existing factory instance.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRecommendDetailApi_Factory implements Factory<RentRecommendDetailApi> {
  /**
   * The constructor does not check this field for null; a null provider fails only when get()
   * calls it.
   */
  private final Provider<Context> contextProvider;

  public RentRecommendDetailApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentRecommendDetailApi get() {
    return newInstance(contextProvider.get());
  }

  public static RentRecommendDetailApi_Factory create(Provider<Context> contextProvider) {
    return new RentRecommendDetailApi_Factory(contextProvider);
  }

  public static RentRecommendDetailApi newInstance(Context context) {
    return new RentRecommendDetailApi(context);
  }
}
