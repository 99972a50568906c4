/*
 * Creates RentShopListViewModel instances from three held factories: the application, the
 * shop-list repository and the shop-list analytics. get() asks each of them in that order and
 * passes the results straight to the view-model constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.repository.RentShopListRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentShopListViewModel_Factory implements Factory<RentShopListViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentShopListRepository_Factory repositoryProvider;

  public final RentShopListAnalytics_Factory analyticsProvider;

  public RentShopListViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      RentShopListRepository_Factory repositoryProvider,
      RentShopListAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RentShopListViewModel get() {
    // The argument order must match the RentShopListViewModel constructor. Every call yields a new
    // view model built from whatever the three factories return on that call.
    return new RentShopListViewModel(applicationProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }

}
