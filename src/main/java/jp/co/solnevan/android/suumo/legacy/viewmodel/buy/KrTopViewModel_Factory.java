/*
 * Dagger factory through which the generated component obtains KrTopViewModel. It combines the
 * application with the Bk, AppsFlyer, buy search history and matching property count repositories,
 * the remote config and four matching utils for conditions, saved conditions and condition text.
 * The empty scope and qualifier metadata mark the binding as unscoped and unqualified, so no view
 * model is kept between calls. Every dependency reaches the view model only through get().
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyListConditionTextUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertySaveConditionUtil_Factory;

/**
 * Builds a new KrTopViewModel on every get(), from the application and its nine dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrTopViewModel_Factory implements Factory<KrTopViewModel> {
  /**
   * Each provider is a concrete generated factory rather than a Provider interface, and each field
   * is assigned once by the constructor.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  public final BuySearchHistoryRepository_Factory buySearchHistoryRepositoryProvider;

  /**
   * The count repository and the four matching utils belong to the odan packages, while the other
   * repositories come from legacy.
   */
  public final MatchingPropertyListCountRepository_Factory matchingPropertyListCountRepositoryProvider;

  public final RemoteConfig_Factory remoteConfigProvider;

  public final MatchingConditionUtil_Factory matchingConditionUtilProvider;

  public final MatchingPropertyConditionUtil_Factory matchingPropertyConditionUtilProvider;

  public final MatchingPropertySaveConditionUtil_Factory matchingPropertySaveConditionUtilProvider;

  public final MatchingPropertyListConditionTextUtil_Factory matchingPropertyListConditionTextUtilProvider;

  public KrTopViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      BuySearchHistoryRepository_Factory buySearchHistoryRepositoryProvider,
      MatchingPropertyListCountRepository_Factory matchingPropertyListCountRepositoryProvider,
      RemoteConfig_Factory remoteConfigProvider,
      MatchingConditionUtil_Factory matchingConditionUtilProvider,
      MatchingPropertyConditionUtil_Factory matchingPropertyConditionUtilProvider,
      MatchingPropertySaveConditionUtil_Factory matchingPropertySaveConditionUtilProvider,
      MatchingPropertyListConditionTextUtil_Factory matchingPropertyListConditionTextUtilProvider) {
    // The constructor only stores the ten providers; building the factory calls none of them.
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.buySearchHistoryRepositoryProvider = buySearchHistoryRepositoryProvider;
    this.matchingPropertyListCountRepositoryProvider = matchingPropertyListCountRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.matchingConditionUtilProvider = matchingConditionUtilProvider;
    this.matchingPropertyConditionUtilProvider = matchingPropertyConditionUtilProvider;
    this.matchingPropertySaveConditionUtilProvider = matchingPropertySaveConditionUtilProvider;
    this.matchingPropertyListConditionTextUtilProvider = matchingPropertyListConditionTextUtilProvider;
  }

  @Override
  public KrTopViewModel get() {
    // All ten providers are asked again on each call, left to right in the order KrTopViewModel's
    // constructor takes them, so the application is fetched first and the condition text util
    // last; a change to that constructor's parameter list must be mirrored in this call and in the
    // constructor above.
    return new KrTopViewModel(applicationProvider.get(),
        bkRepositoryProvider.get(),
        appsFlyerRepositoryProvider.get(),
        buySearchHistoryRepositoryProvider.get(),
        matchingPropertyListCountRepositoryProvider.get(),
        remoteConfigProvider.get(),
        matchingConditionUtilProvider.get(),
        matchingPropertyConditionUtilProvider.get(),
        matchingPropertySaveConditionUtilProvider.get(),
        matchingPropertyListConditionTextUtilProvider.get());
  }
}
