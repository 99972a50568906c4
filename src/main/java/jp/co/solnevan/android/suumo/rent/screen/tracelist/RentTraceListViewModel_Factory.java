/*
 * Assembles RentTraceListViewModel from six dependency factories, each held as a concrete
 * generated factory class. The constructor only stores them, and nothing is resolved until get.
 * get calls each factory's get in the order the view model's constructor takes its arguments and
 * passes the results straight through. Every get call therefore constructs a fresh view model.
 * Whether the application, repositories or analytics object are reused across view models depends
 * on what those factories return.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentTraceListViewModel_Factory implements Factory<RentTraceListViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentPropertyRepository_Factory rentPropertyRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final BrowsedRepository_Factory browsedRepositoryProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  /**
   * Because this is RentTraceListAnalytics_Factory, each view model receives a newly built
   * analytics object over the repository that factory obtains.
   */
  public final RentTraceListAnalytics_Factory analyticsProvider;

  public RentTraceListViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      RentPropertyRepository_Factory rentPropertyRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      BrowsedRepository_Factory browsedRepositoryProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      RentTraceListAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.rentPropertyRepositoryProvider = rentPropertyRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.browsedRepositoryProvider = browsedRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RentTraceListViewModel get() {
    // Every dependency is resolved into a local before construction, so an exception from any
    // factory's get means no view model is created at all.
    Application application = applicationProvider.get();
    RentPropertyRepository rentPropertyRepository = rentPropertyRepositoryProvider.get();
    MylistRepository mylistRepository = mylistRepositoryProvider.get();
    BrowsedRepository browsedRepository = browsedRepositoryProvider.get();
    AppsFlyerRepository appsFlyerRepository = appsFlyerRepositoryProvider.get();
    RentTraceListAnalytics analytics = analyticsProvider.get();
    return new RentTraceListViewModel(application, rentPropertyRepository, mylistRepository, browsedRepository, appsFlyerRepository, analytics);
  }
}
