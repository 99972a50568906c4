/*
 * Dagger factory that produces a fresh RentContentsOrderApi per get call, constructed with
 * whatever Context the stored provider returns at that moment.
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
public final class RentContentsOrderApi_Factory implements Factory<RentContentsOrderApi> {
  public final Provider<Context> contextProvider;

  // Takes Dagger's internal Provider type and keeps it in a javax.inject Provider field, which the
  // assignment shows the internal type satisfies.
  public RentContentsOrderApi_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RentContentsOrderApi get() {
    // The Context is fetched on each call rather than once when the factory is created.
    return new RentContentsOrderApi(contextProvider.get());
  }
}
