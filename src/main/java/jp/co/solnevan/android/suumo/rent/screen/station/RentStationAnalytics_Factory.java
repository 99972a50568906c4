/*
 * Builds a RentStationAnalytics on demand from a repository supplied by the held
 * BkRepository_Factory.
 */
package jp.co.solnevan.android.suumo.rent.screen.station;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentStationAnalytics_Factory implements Factory<RentStationAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentStationAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public RentStationAnalytics get() {
    // Every call returns a new analytics object and makes a new request to the repository factory.
    return new RentStationAnalytics(bkRepositoryProvider.get());
  }

}
