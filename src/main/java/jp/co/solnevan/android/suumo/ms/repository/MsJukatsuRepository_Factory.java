/*
 * Dagger factory for MsJukatsuRepository. Each get call creates a new repository around whatever
 * the stored campaign factory returns at that moment, and this class does no caching or scoping.
 */
package jp.co.solnevan.android.suumo.ms.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaign_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsJukatsuRepository_Factory implements Factory<MsJukatsuRepository> {
  public final MsJukatsuCampaign_Factory campaignProvider;

  public MsJukatsuRepository_Factory(MsJukatsuCampaign_Factory campaignProvider) {
    this.campaignProvider = campaignProvider;
  }

  @Override
  public final MsJukatsuRepository get() {
    return new MsJukatsuRepository(campaignProvider.get());
  }
}
