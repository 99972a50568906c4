/*
 * Builds a RentConditionsAnalytics by taking one value from the BkRepository_Factory it holds and
 * passing it to the analytics constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentConditionsAnalytics_Factory implements Factory<RentConditionsAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentConditionsAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public RentConditionsAnalytics get() {
    // Every call constructs a new RentConditionsAnalytics; this class caches nothing.
    return new RentConditionsAnalytics(bkRepositoryProvider.get());
  }
}
