/*
 * Dagger factory that hands out a new MsJukatsuRepository on every get(), built around whatever
 * MsJukatsuCampaign its provider returns at that moment.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsJukatsuCampaign;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsJukatsuRepository_Factory implements Factory<MsJukatsuRepository> {
  public final Provider<MsJukatsuCampaign> jukatsuCampaignProvider;

  public MsJukatsuRepository_Factory(
      dagger.internal.Provider<MsJukatsuCampaign> jukatsuCampaignProvider) {
    this.jukatsuCampaignProvider = jukatsuCampaignProvider;
  }

  @Override
  public final MsJukatsuRepository get() {
    // Nothing is cached here; the provider alone decides whether the campaign object is shared or
    // new.
    return new MsJukatsuRepository(jukatsuCampaignProvider.get());
  }
}
