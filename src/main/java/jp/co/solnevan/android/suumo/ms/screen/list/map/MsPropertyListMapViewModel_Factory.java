/*
 * Builds a MsPropertyListMapViewModel for Dagger from eight dependency factories, each held in a
 * final field. The constructor only records the factories. Each get() call resolves one value from
 * every factory and passes them, in constructor order, to a new view model, so two calls give two
 * distinct view models.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository_Factory;

/**
 * The empty qualifier and scope metadata mean no qualifier and no scope are recorded, so this
 * factory does not reuse a view model across calls.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MsPropertyListMapViewModel_Factory implements Factory<MsPropertyListMapViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * Both the application and the context come from separate module factories and reach the view
   * model as two distinct arguments.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  public final MsPropertyRepository_Factory msPropertyRepositoryProvider;

  public final BuySearchHistoryRepository_Factory buySearchHistoryRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final MsBalloonRepository_Factory msBalloonRepositoryProvider;

  /**
   * This factory type has no import, so it resolves from this same package alongside the map view
   * model.
   */
  public final MsPropertyListMapAnalytics_Factory msPropertyListMapAnalyticsProvider;

  public MsPropertyListMapViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      AppModule_ProvideContextFactory contextProvider,
      MsPropertyRepository_Factory msPropertyRepositoryProvider,
      BuySearchHistoryRepository_Factory buySearchHistoryRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      MsBalloonRepository_Factory msBalloonRepositoryProvider,
      MsPropertyListMapAnalytics_Factory msPropertyListMapAnalyticsProvider) {
    // Assignments only, with no validation. A null factory is not rejected here and fails with a
    // NullPointerException on the first get().
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.msPropertyRepositoryProvider = msPropertyRepositoryProvider;
    this.buySearchHistoryRepositoryProvider = buySearchHistoryRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.msBalloonRepositoryProvider = msBalloonRepositoryProvider;
    this.msPropertyListMapAnalyticsProvider = msPropertyListMapAnalyticsProvider;
  }

  @Override
  public MsPropertyListMapViewModel get() {
    // Arguments are evaluated left to right, so the eight factories are queried in this order. The
    // order must match the view model constructor's parameters; adding a dependency means adding a
    // field, a constructor parameter and an argument here in the same position.
    return new MsPropertyListMapViewModel(
        applicationProvider.get(),
        contextProvider.get(),
        msPropertyRepositoryProvider.get(),
        buySearchHistoryRepositoryProvider.get(),
        buyMylistRepositoryProvider.get(),
        inquiryHistoryRepositoryProvider.get(),
        msBalloonRepositoryProvider.get(),
        msPropertyListMapAnalyticsProvider.get());
  }
}
