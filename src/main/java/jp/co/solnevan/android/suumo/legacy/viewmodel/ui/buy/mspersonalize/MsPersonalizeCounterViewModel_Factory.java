/*
 * Builds MsPersonalizeCounterViewModel objects for Dagger's Factory contract. The constructor
 * stores five providers: the application and four repositories (history, mycondition, search
 * history and Bk). Each get() call then asks every provider for a value and passes the results, in
 * a fixed order, to the view model constructor. The providers are the only state, and they are
 * never reassigned after construction.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "cast",
  "deprecation"
})
public final class MsPersonalizeCounterViewModel_Factory implements Factory<MsPersonalizeCounterViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<HistoryRepository> historyRepositoryProvider;

  public final Provider<MyconditionRepository> myconditionRepositoryProvider;

  public final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  // The parameters are typed as the concrete factory classes but are stored in fields that use
  // only the Provider interface. The rest of the class therefore calls nothing beyond
  // Provider.get(). A null argument is not rejected here; it only fails later, with a
  // NullPointerException when get() runs.
  public MsPersonalizeCounterViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MsPersonalizeCounterViewModel get() {
    // Every call creates a new view model. Java evaluates the arguments left to right, so the
    // providers are asked in this order: application, history, mycondition, search history, Bk.
    // Whether the repositories are fresh or shared objects depends on what each provider returns.
    // The argument order must match the view model constructor's parameter order.
    return new MsPersonalizeCounterViewModel(applicationProvider.get(), historyRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
