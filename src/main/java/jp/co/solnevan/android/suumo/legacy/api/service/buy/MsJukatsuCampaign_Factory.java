/*
 * Builds MsJukatsuCampaign objects for Dagger: the constructor stores a context provider, and
 * get() reads it each time an instance is requested.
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
public final class MsJukatsuCampaign_Factory implements Factory<MsJukatsuCampaign> {
  /**
   * Holds the context source, which is read only inside get(), not at construction.
   */
  public final Provider<Context> contextProvider;

  /**
   * Compiles only because AppModule_ProvideContextFactory is a Provider<Context>, which the
   * field's type requires.
   */
  public MsJukatsuCampaign_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final MsJukatsuCampaign get() {
    // Every call takes a fresh Context from the provider and returns a distinct MsJukatsuCampaign.
    return new MsJukatsuCampaign(contextProvider.get());
  }
}
