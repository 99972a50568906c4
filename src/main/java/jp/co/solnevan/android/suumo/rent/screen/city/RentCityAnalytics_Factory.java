/*
 * Builds a RentCityAnalytics by taking one value from the BkRepository_Factory it holds and
 * passing it to the analytics constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.city;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentCityAnalytics_Factory implements Factory<RentCityAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentCityAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public RentCityAnalytics get() {
    // Each call constructs a new RentCityAnalytics; nothing is cached in this class.
    return new RentCityAnalytics(bkRepositoryProvider.get());
  }
}
