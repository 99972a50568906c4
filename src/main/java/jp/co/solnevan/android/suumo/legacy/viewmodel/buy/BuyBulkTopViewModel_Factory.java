/*
 * Dagger factory through which the generated component obtains BuyBulkTopViewModel from the
 * application, the AppsFlyer, Bk and buy search history repositories, and the matching condition
 * util. The empty scope and qualifier metadata mark an unscoped, unqualified binding, so the
 * factory keeps no instance between calls.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;

/**
 * Builds a new BuyBulkTopViewModel on every get(), from the application and its four dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyBulkTopViewModel_Factory implements Factory<BuyBulkTopViewModel> {
  /**
   * Each field holds a concrete generated factory and is set only once, in the constructor.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final BuySearchHistoryRepository_Factory buySearchHistoryRepositoryProvider;

  public final MatchingConditionUtil_Factory matchingConditionUtilProvider;

  public BuyBulkTopViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      BuySearchHistoryRepository_Factory buySearchHistoryRepositoryProvider,
      MatchingConditionUtil_Factory matchingConditionUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.buySearchHistoryRepositoryProvider = buySearchHistoryRepositoryProvider;
    this.matchingConditionUtilProvider = matchingConditionUtilProvider;
  }

  @Override
  public BuyBulkTopViewModel get() {
    // Providers are asked left to right in constructor order, application first and the matching
    // condition util last, and every call builds a new view model.
    return new BuyBulkTopViewModel(applicationProvider.get(),
        appsFlyerRepositoryProvider.get(),
        bkRepositoryProvider.get(),
        buySearchHistoryRepositoryProvider.get(),
        matchingConditionUtilProvider.get());
  }
}
