/*
 * Builds MsPersonalizeSearchHistoryViewModel objects. The constructor keeps four providers: the
 * application, the search history repository, the Bk repository and PreferenceConfig. Each get()
 * call combines one value from each provider into a new view model. Construction only stores
 * references, so no dependency is resolved until get() runs.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPersonalizeSearchHistoryRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "cast",
  "deprecation"
})
public final class MsPersonalizeSearchHistoryViewModel_Factory implements Factory<MsPersonalizeSearchHistoryViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<MsPersonalizeSearchHistoryRepository> searchHistoryRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  public final Provider<PreferenceConfig> preferenceConfigProvider;

  // Three parameters are concrete factory classes. The search history repository arrives as a
  // dagger.internal.Provider, which can still be stored in the javax.inject.Provider field. All
  // four are kept only behind the Provider interface.
  public MsPersonalizeSearchHistoryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      dagger.internal.Provider<MsPersonalizeSearchHistoryRepository> searchHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public MsPersonalizeSearchHistoryViewModel get() {
    // A new view model is created on every call. The providers are asked left to right:
    // application, search history repository, Bk repository, preference config. Any provider that
    // throws stops construction before the view model exists.
    return new MsPersonalizeSearchHistoryViewModel(applicationProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
