package jp.co.solnevan.android.suumo.rent.screen.tracemap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

/**
 * Factory for the map screen's analytics object, built from its beacon repository like the other
 * rent analytics factories.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentTraceMapAnalytics_Factory implements Factory<RentTraceMapAnalytics> {
  public final BkRepository_Factory repositoryProvider;

  public RentTraceMapAnalytics_Factory(BkRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RentTraceMapAnalytics get() {
    return new RentTraceMapAnalytics(repositoryProvider.get());
  }
}
