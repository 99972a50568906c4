/*
 * Assembles RentPropertyListMapViewModel from nine dependencies, each held as a concrete provider
 * factory and resolved only when get() runs. The application comes from the app module, seven
 * collaborators come from repository factories, and analytics comes from
 * RentPropertyListMapAnalytics_Factory, which wraps the object from BkRepository_Factory. Nothing
 * is cached, so each get() call builds a new view model with freshly requested dependencies.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyListMapViewModel_Factory implements Factory<RentPropertyListMapViewModel> {
  /**
   * These fields are set once in the constructor and only read in get().
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentPropertyRepository_Factory propertyRepositoryProvider;

  public final RentInquiryRetentionRepository_Factory inquiryRetentionRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final BrowsedRepository_Factory browsedRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  /**
   * Typed as the concrete analytics factory, so its get() is called directly rather than through a
   * Provider interface.
   */
  public final RentPropertyListMapAnalytics_Factory analyticsProvider;

  /**
   * Parameters are stored unchanged with no null checks, so a null provider shows up only as a
   * NullPointerException when get() is first called.
   */
  public RentPropertyListMapViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentPropertyRepository_Factory propertyRepositoryProvider,
      RentInquiryRetentionRepository_Factory inquiryRetentionRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      BrowsedRepository_Factory browsedRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      RentPropertyListMapAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.inquiryRetentionRepositoryProvider = inquiryRetentionRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.browsedRepositoryProvider = browsedRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RentPropertyListMapViewModel get() {
    // Java evaluates these arguments left to right, so the application is requested first and
    // analytics last; because the analytics factory always constructs anew, each view model
    // receives its own analytics object.
    return new RentPropertyListMapViewModel(applicationProvider.get(), propertyRepositoryProvider.get(), inquiryRetentionRepositoryProvider.get(), mylistRepositoryProvider.get(), myconditionRepositoryProvider.get(), browsedRepositoryProvider.get(), historyRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), analyticsProvider.get());
  }
}
