/*
 * Builds RentShopMapViewModel objects from two held factories, the application and the shop-map
 * analytics; unlike the shop-list variant it takes no repository.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentShopMapViewModel_Factory implements Factory<RentShopMapViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentShopMapAnalytics_Factory analyticsProvider;

  public RentShopMapViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentShopMapAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RentShopMapViewModel get() {
    // The application is passed first and the analytics second. Each call creates a new view model
    // and asks both factories again.
    return new RentShopMapViewModel(applicationProvider.get(), analyticsProvider.get());
  }

}
