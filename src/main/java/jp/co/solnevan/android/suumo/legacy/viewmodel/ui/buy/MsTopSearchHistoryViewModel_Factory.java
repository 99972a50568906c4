/*
 * Dagger factory that makes an MsTopSearchHistoryViewModel from four providers: application,
 * property repository, search history repository and BkRepository. The constructor only stores the
 * providers. get() asks each one for a value and builds a new view model from them on every call.
 * Three of the inputs are concrete generated factories, and the property repository arrives as a
 * generic dagger.internal.Provider.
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
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsTopSearchHistoryViewModel_Factory implements Factory<MsTopSearchHistoryViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<MsPropertyRepository> propertyRepositoryProvider;

  public final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  /**
   * The parameter order matches the field order and the order get() uses, so argument positions
   * here line up one to one with the view model constructor.
   */
  public MsTopSearchHistoryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      dagger.internal.Provider<MsPropertyRepository> propertyRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsTopSearchHistoryViewModel get() {
    // Because get() calls every provider each time, creating the view model also triggers whatever
    // work those providers do to supply the application and the three repositories.
    return new MsTopSearchHistoryViewModel(applicationProvider.get(), propertyRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
