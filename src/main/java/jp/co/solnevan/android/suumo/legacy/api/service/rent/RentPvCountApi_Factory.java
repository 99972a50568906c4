/*
 * Dagger factory that returns a new RentPvCountApi on each get call, built from the Context the
 * stored provider yields at that time.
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
public final class RentPvCountApi_Factory implements Factory<RentPvCountApi> {
  public final Provider<Context> contextProvider;

  // Dagger's internal Provider is stored in a javax.inject Provider field, which the assignment
  // shows it implements.
  public RentPvCountApi_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentPvCountApi get() {
    // Each call creates a separate instance; no result is kept between calls.
    return new RentPvCountApi(contextProvider.get());
  }
}
