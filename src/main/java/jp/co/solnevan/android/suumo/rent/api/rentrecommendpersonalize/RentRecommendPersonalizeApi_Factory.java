/*
 * Builds RentRecommendPersonalizeApi objects for dependency injection. Each get() call pulls a
 * Context from the held provider and hands it to newInstance, which always constructs a new API
 * object. The static create builds the factory itself, and newInstance builds an API object from a
 * Context the caller already has.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRecommendPersonalizeApi_Factory implements Factory<RentRecommendPersonalizeApi> {
  private final Provider<Context> contextProvider;

  public RentRecommendPersonalizeApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentRecommendPersonalizeApi get() {
    return newInstance(contextProvider.get());
  }

  public static RentRecommendPersonalizeApi_Factory create(Provider<Context> contextProvider) {
    return new RentRecommendPersonalizeApi_Factory(contextProvider);
  }

  /**
   * get() uses this same method, so any change to how the API is constructed applies to both
   * paths.
   */
  public static RentRecommendPersonalizeApi newInstance(Context context) {
    return new RentRecommendPersonalizeApi(context);
  }
}
