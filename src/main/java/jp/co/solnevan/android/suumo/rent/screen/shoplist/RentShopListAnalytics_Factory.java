/*
 * Builds a RentShopListAnalytics on demand by taking a repository from the held
 * BkRepository_Factory and passing it to the constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentShopListAnalytics_Factory implements Factory<RentShopListAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentShopListAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public RentShopListAnalytics get() {
    // Each get() makes a new analytics object and asks the repository factory again, so nothing is
    // cached here.
    return new RentShopListAnalytics(bkRepositoryProvider.get());
  }

}
