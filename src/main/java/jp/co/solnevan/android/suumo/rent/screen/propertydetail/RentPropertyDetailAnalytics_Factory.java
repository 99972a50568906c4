/*
 * Dagger factory that builds a RentPropertyDetailAnalytics from the repository that a
 * BkRepository_Factory supplies.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyDetailAnalytics_Factory implements Factory<RentPropertyDetailAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentPropertyDetailAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final RentPropertyDetailAnalytics get() {
    // Each call constructs a new analytics object, and the repository is requested from its
    // factory at call time, not when this factory is created.
    return new RentPropertyDetailAnalytics(bkRepositoryProvider.get());
  }
}
