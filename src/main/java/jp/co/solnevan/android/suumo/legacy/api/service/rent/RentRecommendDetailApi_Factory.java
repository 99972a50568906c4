/*
 * Dagger factory creating a new RentRecommendDetailApi on every get call, using the Context
 * obtained from the provider passed to the constructor.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentRecommendDetailApi_Factory implements Factory<RentRecommendDetailApi> {
  public final Provider<Context> contextProvider;

  // Keeps Dagger's internal Provider in a javax.inject Provider field, which the assignment shows
  // the internal type satisfies.
  public RentRecommendDetailApi_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentRecommendDetailApi get() {
    // The Context is requested anew on each call, and a new API object is returned every time.
    return new RentRecommendDetailApi(contextProvider.get());
  }
}
