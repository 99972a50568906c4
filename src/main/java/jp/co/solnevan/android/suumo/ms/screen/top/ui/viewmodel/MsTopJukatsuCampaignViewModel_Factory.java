/*
 * Builds an MsTopJukatsuCampaignViewModel for Dagger from three factory fields set at
 * construction. Each get() asks the application, jukatsu repository and Bk repository factories
 * for a value and passes them to the view model constructor in that order.
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsJukatsuRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsTopJukatsuCampaignViewModel_Factory implements Factory<MsTopJukatsuCampaignViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MsJukatsuRepository_Factory msJukatsuRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public MsTopJukatsuCampaignViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MsJukatsuRepository_Factory msJukatsuRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.msJukatsuRepositoryProvider = msJukatsuRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsTopJukatsuCampaignViewModel get() {
    // A new view model is made on every call. The argument order must match the
    // MsTopJukatsuCampaignViewModel constructor, since nothing here checks it beyond the parameter
    // types.
    return new MsTopJukatsuCampaignViewModel(applicationProvider.get(), msJukatsuRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
