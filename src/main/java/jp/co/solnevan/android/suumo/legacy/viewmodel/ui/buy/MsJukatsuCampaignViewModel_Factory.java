/*
 * Dagger factory that creates an MsJukatsuCampaignViewModel from an application provider, a
 * jukatsu repository provider and a BkRepository provider. Construction only stores the three
 * providers. Each get() call fetches one value from each provider and builds a new view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsJukatsuRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsJukatsuCampaignViewModel_Factory implements Factory<MsJukatsuCampaignViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<MsJukatsuRepository> jukatsuRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  /**
   * The constructor takes the jukatsu repository provider first, while get() passes the
   * application first. Callers must follow this parameter order, which differs from the order of
   * the fields and of the view model's arguments.
   */
  public MsJukatsuCampaignViewModel_Factory(dagger.internal.Provider<MsJukatsuRepository> jukatsuRepositoryProvider,
      AppModule_ProvideApplicationFactory applicationProvider, BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.jukatsuRepositoryProvider = jukatsuRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsJukatsuCampaignViewModel get() {
    // Application, jukatsu repository, then BkRepository is the order this view model constructor
    // is called with here, independent of the factory's own parameter order.
    return new MsJukatsuCampaignViewModel(applicationProvider.get(), jukatsuRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
