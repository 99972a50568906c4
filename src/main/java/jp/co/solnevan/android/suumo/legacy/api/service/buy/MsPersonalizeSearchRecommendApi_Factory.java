/*
 * Builds MsPersonalizeSearchRecommendApi objects for Dagger: the constructor stores a context
 * provider, and get() reads it each time an instance is requested.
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
public final class MsPersonalizeSearchRecommendApi_Factory implements Factory<MsPersonalizeSearchRecommendApi> {
  /**
   * Holds the context source, which is read only inside get(), not when the factory is built.
   */
  public final Provider<Context> contextProvider;

  /**
   * The AppModule context factory fits the Provider<Context> field only because that class is a
   * Provider<Context>.
   */
  public MsPersonalizeSearchRecommendApi_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final MsPersonalizeSearchRecommendApi get() {
    // Every call pulls a Context from the provider and returns a new
    // MsPersonalizeSearchRecommendApi, never a cached one.
    return new MsPersonalizeSearchRecommendApi(contextProvider.get());
  }
}
