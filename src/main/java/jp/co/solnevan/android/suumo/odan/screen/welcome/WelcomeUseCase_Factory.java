/*
 * Dagger factory for WelcomeUseCase whose one dependency, a Context, comes from
 * AppModule_ProvideContextFactory, stored under the Provider<Context> type.
 */
package jp.co.solnevan.android.suumo.odan.screen.welcome;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeUseCase_Factory implements Factory<WelcomeUseCase> {
  public final Provider<Context> contextProvider;

  public WelcomeUseCase_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads the context provider anew and wraps the result in a fresh WelcomeUseCase.
   */
  @Override
  public WelcomeUseCase get() {
    return new WelcomeUseCase(contextProvider.get());
  }
}
