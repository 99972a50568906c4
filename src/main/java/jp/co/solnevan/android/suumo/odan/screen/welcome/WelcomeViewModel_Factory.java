/*
 * Assembles WelcomeViewModel from three concrete factories, the application factory from
 * AppModule, WelcomeAnalytics_Factory and WelcomeUseCase_Factory, stored as plain providers.
 */
package jp.co.solnevan.android.suumo.odan.screen.welcome;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<WelcomeAnalytics> analyticsProvider;

  public final Provider<WelcomeUseCase> useCaseProvider;

  public WelcomeViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      WelcomeAnalytics_Factory analyticsProvider, WelcomeUseCase_Factory useCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Because WelcomeAnalytics_Factory and WelcomeUseCase_Factory call new in each get, every view
   * model built here gets its own WelcomeAnalytics and WelcomeUseCase, alongside whatever
   * Application the module factory returns.
   */
  @Override
  public WelcomeViewModel get() {
    return new WelcomeViewModel(applicationProvider.get(), analyticsProvider.get(), useCaseProvider.get());
  }
}
