/*
 * Assembles a RentJukoListViewModel from seven dependency factories kept in fields. The
 * constructor only stores them. get() then asks each factory for a value, in constructor-argument
 * order, and passes the results to a new view model, so every call returns a fresh instance built
 * from what each factory returns at that time.
 */
package jp.co.solnevan.android.suumo.rent.screen.jukolist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentJukoListViewModel_Factory implements Factory<RentJukoListViewModel> {
  // The fields are public final and typed as concrete generated factory classes, not a Provider
  // interface, so only instances of exactly these classes can be plugged in.
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentPropertyRepository_Factory rentPropertyRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final BrowsedRepository_Factory browsedRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final RentJukoListAnalytics_Factory rentJukoListAnalyticsProvider;

  public RentJukoListViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      RentPropertyRepository_Factory rentPropertyRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      BrowsedRepository_Factory browsedRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      RentJukoListAnalytics_Factory rentJukoListAnalyticsProvider) {
    // The factories are stored without null checks. A null one only fails, with a
    // NullPointerException, when get() dereferences it.
    this.applicationProvider = applicationProvider;
    this.rentPropertyRepositoryProvider = rentPropertyRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.browsedRepositoryProvider = browsedRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.rentJukoListAnalyticsProvider = rentJukoListAnalyticsProvider;
  }

  @Override
  public RentJukoListViewModel get() {
    // Java evaluates arguments left to right, so the application is fetched first and the
    // analytics object last. If any factory throws, no view model is built and the values already
    // fetched are discarded.
    return new RentJukoListViewModel(applicationProvider.get(), rentPropertyRepositoryProvider.get(), mylistRepositoryProvider.get(), browsedRepositoryProvider.get(), historyRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), rentJukoListAnalyticsProvider.get());
  }
}
