/*
 * Builds a new KrPersonalizeTopViewModel each time get() is called, from thirteen stored
 * dependency factories plus two helpers made on the spot. One stored factory is
 * KrPersonalizeTopUseCase_Factory, so each view model build first runs that factory's full chain
 * and gets a fresh use case. The other factories are asked for their values in argument order, and
 * the results are passed by position to the view model constructor.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.util.DateProvider;
import jp.co.solnevan.android.suumo.legacy.util.DateProvider_Factory;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopOneFeedRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopSearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertySaveConditionUtil_Factory;

/**
 * ScopeMetadata names no scope, and get() stores nothing between calls, so every request builds a
 * separate view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopViewModel_Factory implements Factory<KrPersonalizeTopViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * Calling get() on this field runs KrPersonalizeTopUseCase_Factory.get(), which asks its fifteen
   * factories for values, so one view model build costs more than the fields shown here.
   */
  public final KrPersonalizeTopUseCase_Factory useCaseProvider;

  /**
   * The buy history, buy mylist, beacon, matching condition and recommend factories here have the
   * same types as ones inside the use case factory; the view model and its use case call get()
   * separately, so they share an object only if those factories return a shared one.
   */
  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  public final KrPersonalizeTopSearchHistoryRepository_Factory krPersonalizeTopSearchHistoryRepositoryProvider;

  public final KrPersonalizeTopAnalytics_Factory krPersonalizeTopAnalyticsProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final BrowsedRepository_Factory browsedRepositoryProvider;

  public final RemoteConfig_Factory remoteConfigProvider;

  public final MatchingConditionUtil_Factory matchingConditionUtilProvider;

  public final MatchingPropertySaveConditionUtil_Factory matchingPropertySaveConditionUtilProvider;

  public final KrPersonalizeTopOneFeedRecommendRepository_Factory krPersonalizeTopOneFeedRecommendRepositoryProvider;

  public final KrPersonalizeTopRecommendRepository_Factory krPersonalizeTopRecommendRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  /**
   * Stores references only; nothing is built until get().
   */
  public KrPersonalizeTopViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      KrPersonalizeTopUseCase_Factory useCaseProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      KrPersonalizeTopSearchHistoryRepository_Factory krPersonalizeTopSearchHistoryRepositoryProvider,
      KrPersonalizeTopAnalytics_Factory krPersonalizeTopAnalyticsProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      BrowsedRepository_Factory browsedRepositoryProvider,
      PermissionUtilWrapper_Factory permissionUtilWrapperProvider,
      RemoteConfig_Factory remoteConfigProvider,
      MatchingConditionUtil_Factory matchingConditionUtilProvider,
      MatchingPropertySaveConditionUtil_Factory matchingPropertySaveConditionUtilProvider,
      KrPersonalizeTopOneFeedRecommendRepository_Factory krPersonalizeTopOneFeedRecommendRepositoryProvider,
      KrPersonalizeTopRecommendRepository_Factory krPersonalizeTopRecommendRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider, DateProvider_Factory dateProvider) {
    // Null arguments are kept without checks and surface as a NullPointerException when get() uses
    // the field.
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.krPersonalizeTopSearchHistoryRepositoryProvider = krPersonalizeTopSearchHistoryRepositoryProvider;
    this.krPersonalizeTopAnalyticsProvider = krPersonalizeTopAnalyticsProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.browsedRepositoryProvider = browsedRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.matchingConditionUtilProvider = matchingConditionUtilProvider;
    this.matchingPropertySaveConditionUtilProvider = matchingPropertySaveConditionUtilProvider;
    this.krPersonalizeTopOneFeedRecommendRepositoryProvider = krPersonalizeTopOneFeedRecommendRepositoryProvider;
    this.krPersonalizeTopRecommendRepositoryProvider = krPersonalizeTopRecommendRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
  }

  /**
   * There is no caching or synchronization, so concurrent callers each receive their own view
   * model and their own use case.
   */
  @Override
  public final KrPersonalizeTopViewModel get() {
    // Arguments are evaluated left to right, and an exception from any factory stops the build
    // before the view model exists. PermissionUtilWrapper and DateProvider come from their
    // no-argument constructors, not from a factory, so each view model gets its own new instance
    // of both. Each value's position must match the view model constructor's parameter order.
    return new KrPersonalizeTopViewModel(applicationProvider.get(), useCaseProvider.get(), buyHistoryRepositoryProvider.get(), krPersonalizeTopSearchHistoryRepositoryProvider.get(), krPersonalizeTopAnalyticsProvider.get(), buyMylistRepositoryProvider.get(), browsedRepositoryProvider.get(), new PermissionUtilWrapper(), remoteConfigProvider.get(), matchingConditionUtilProvider.get(), matchingPropertySaveConditionUtilProvider.get(), krPersonalizeTopOneFeedRecommendRepositoryProvider.get(), krPersonalizeTopRecommendRepositoryProvider.get(), beaconRepositoryProvider.get(), new DateProvider());
  }
}
