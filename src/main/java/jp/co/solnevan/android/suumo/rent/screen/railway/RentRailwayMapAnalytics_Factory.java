/*
 * Creates RentRailwayMapAnalytics around the object from BkRepository_Factory, a new one on each
 * get(); RentRailwayMapViewModel_Factory asks it for the analytics it passes to each view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.railway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRailwayMapAnalytics_Factory implements Factory<RentRailwayMapAnalytics> {
  public final BkRepository_Factory repositoryProvider;

  public RentRailwayMapAnalytics_Factory(BkRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RentRailwayMapAnalytics get() {
    // The repository is requested at call time rather than stored.
    return new RentRailwayMapAnalytics(repositoryProvider.get());
  }
}
