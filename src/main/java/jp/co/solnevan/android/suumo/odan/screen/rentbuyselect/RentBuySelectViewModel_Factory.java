/*
 * Assembles RentBuySelectViewModel from four factories: the Application, the analytics and use
 * case factories in this package, and the remote config. Each get() asks every factory once and
 * passes the results in constructor order. Because of this, the analytics and use case are new
 * objects built by their own get() calls.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentBuySelectViewModel_Factory implements Factory<RentBuySelectViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentBuySelectAnalytics_Factory analyticsProvider;

  public final RentBuySelectUseCase_Factory useCaseProvider;

  public final RemoteConfig_Factory remoteConfigProvider;

  public RentBuySelectViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      RentBuySelectAnalytics_Factory analyticsProvider, RentBuySelectUseCase_Factory useCaseProvider,
      RemoteConfig_Factory remoteConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.useCaseProvider = useCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RentBuySelectViewModel get() {
    // Evaluation runs application, analytics, use case, then remote config. Along the way the
    // analytics factory pulls a BkRepository and the use case factory pulls a Context.
    return new RentBuySelectViewModel(applicationProvider.get(), analyticsProvider.get(), useCaseProvider.get(), remoteConfigProvider.get());
  }
}
