/*
 * Dagger factory creating a new RentRecommendPersonalizeApi on every get call, using the Context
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
public final class RentRecommendPersonalizeApi_Factory implements Factory<RentRecommendPersonalizeApi> {
  public final Provider<Context> contextProvider;

  // Dagger's internal Provider is stored in a javax.inject Provider field, which the assignment
  // shows it implements.
  public RentRecommendPersonalizeApi_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentRecommendPersonalizeApi get() {
    // The Context is requested anew on each call, so every returned API object is a separate
    // instance.
    return new RentRecommendPersonalizeApi(contextProvider.get());
  }
}
