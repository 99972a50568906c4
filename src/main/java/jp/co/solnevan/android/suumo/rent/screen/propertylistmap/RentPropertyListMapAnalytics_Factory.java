/*
 * Produces RentPropertyListMapAnalytics instances around the object returned by
 * BkRepository_Factory, building a new analytics object on each get();
 * RentPropertyListMapViewModel_Factory draws its analytics from here.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyListMapAnalytics_Factory implements Factory<RentPropertyListMapAnalytics> {
  public final BkRepository_Factory repositoryProvider;

  public RentPropertyListMapAnalytics_Factory(BkRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RentPropertyListMapAnalytics get() {
    // No caching: two calls give two separate analytics objects.
    return new RentPropertyListMapAnalytics(repositoryProvider.get());
  }
}
