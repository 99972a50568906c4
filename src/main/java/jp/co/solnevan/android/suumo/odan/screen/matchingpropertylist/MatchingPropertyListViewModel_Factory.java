/*
 * Dagger factory for MatchingPropertyListViewModel. The constructor stores six provider factories.
 * get() asks each of them for a value and passes the six results straight to the view model's
 * constructor. Nothing is cached here, so whether two view models share a dependency depends only
 * on what each provider's get() returns.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;

/**
 * Builds a new MatchingPropertyListViewModel on every get(), from the application, the use case,
 * the analytics and the beacon/Kinesis repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyListViewModel_Factory implements Factory<MatchingPropertyListViewModel> {
  /**
   * All six fields are final and are set once in the constructor, so the same providers serve
   * every get().
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MatchingPropertyListUseCase_Factory useCaseProvider;

  public final MatchingPropertyListAnalytics_Factory analyticsProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final BuyMylistRepository_Factory mylistRepositoryProvider;

  public final BrowsedRepository_Factory browsedRepositoryProvider;

  /**
   * No provider is called here, so building this factory creates none of the view model's
   * dependencies yet.
   */
  public MatchingPropertyListViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MatchingPropertyListUseCase_Factory useCaseProvider,
      MatchingPropertyListAnalytics_Factory analyticsProvider,
      BkRepository_Factory bkRepositoryProvider,
      BuyMylistRepository_Factory mylistRepositoryProvider,
      BrowsedRepository_Factory browsedRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.browsedRepositoryProvider = browsedRepositoryProvider;
  }

  @Override
  public MatchingPropertyListViewModel get() {
    // Providers are called left to right in the constructor's parameter order, from the
    // application to the browsed repository, and each is called once per get().
    return new MatchingPropertyListViewModel(applicationProvider.get(), useCaseProvider.get(),
        analyticsProvider.get(), bkRepositoryProvider.get(), mylistRepositoryProvider.get(),
        browsedRepositoryProvider.get());
  }
}
