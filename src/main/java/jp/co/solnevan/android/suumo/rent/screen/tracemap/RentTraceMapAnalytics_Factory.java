package jp.co.solnevan.android.suumo.rent.screen.tracemap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the map screen's analytics object. It takes no providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentTraceMapAnalytics_Factory implements Factory<RentTraceMapAnalytics> {
  @Override
  public RentTraceMapAnalytics get() {
    throw null;
  }
}
