/*
 * Builds MsPersonalizeRecommendApi objects for Dagger: the constructor stores a context provider,
 * and get() reads it each time an instance is requested.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class MsPersonalizeRecommendApi_Factory implements Factory<MsPersonalizeRecommendApi> {
  /**
   * Holds the context source, which is read only inside get(), not when the factory is built.
   */
  public final Provider<Context> contextProvider;

  /**
   * The AppModule context factory fits the Provider<Context> field only because that class is a
   * Provider<Context>.
   */
  public MsPersonalizeRecommendApi_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final MsPersonalizeRecommendApi get() {
    // Every call pulls a Context from the provider and returns a new MsPersonalizeRecommendApi,
    // never a cached one.
    return new MsPersonalizeRecommendApi(contextProvider.get());
  }
}
