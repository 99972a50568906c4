/*
 * Builds RentBuySelectAnalytics with a BkRepository taken from the factory passed to the
 * constructor.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentBuySelectAnalytics_Factory implements Factory<RentBuySelectAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentBuySelectAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public RentBuySelectAnalytics get() {
    // Each call makes a new analytics object around whatever bkRepositoryProvider.get() returns at
    // that moment.
    return new RentBuySelectAnalytics(bkRepositoryProvider.get());
  }
}
