/*
 * Creates RentShopMapAnalytics objects by handing a repository from the held BkRepository_Factory
 * to the constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentShopMapAnalytics_Factory implements Factory<RentShopMapAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentShopMapAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public RentShopMapAnalytics get() {
    // Nothing is cached: every call builds a new analytics object from a fresh request to the
    // repository factory.
    return new RentShopMapAnalytics(bkRepositoryProvider.get());
  }

}
