/*
 * Creates a HistoryTopViewModel out of seven factory objects kept in final fields. Construction
 * only records the factories. get() resolves all seven, in declaration order, every time it runs,
 * then hands them to the view model constructor, so repeated calls produce distinct view models.
 * The preference config factory is the only dependency outside the application and repository
 * factories.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;

/**
 * With empty scope and qualifier metadata, nothing in this class limits the view model to one
 * instance or tags it with a qualifier; get() builds a fresh one per call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryTopViewModel_Factory implements Factory<HistoryTopViewModel> {
  // Each field is typed as a specific factory class, so the dependency source is fixed at compile
  // time for every argument.
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final HistoryPropertyRepository_Factory historyPropertyRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  // Resolved last in get(), after the six other factories, and passed as the final constructor
  // argument.
  public final PreferenceConfig_Factory preferenceConfigProvider;

  // Parameters arrive in the same order the view model constructor expects, and each is stored
  // unchanged, without null checks.
  public HistoryTopViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      HistoryPropertyRepository_Factory historyPropertyRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.historyPropertyRepositoryProvider = historyPropertyRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public final HistoryTopViewModel get() {
    // One call here triggers exactly one get() on each of the seven stored factories; if any of
    // them throws, the exception propagates and no view model is returned.
    return new HistoryTopViewModel(applicationProvider.get(), historyPropertyRepositoryProvider.get(), historyRepositoryProvider.get(), buyHistoryRepositoryProvider.get(), mylistRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
