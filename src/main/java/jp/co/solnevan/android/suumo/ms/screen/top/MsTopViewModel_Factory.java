/*
 * Creates MsTopViewModel instances from five generated factories: application, context,
 * MsRetentionRepository, SearchHistoryRepository and BkRepository. The constructor only records
 * these factories, and get() draws one value from each in a fixed order and passes them straight
 * to the view model constructor. No instance is kept between calls, so every get() returns a new
 * MsTopViewModel built from what each factory hands out at that moment.
 */
package jp.co.solnevan.android.suumo.ms.screen.top;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsTopViewModel_Factory implements Factory<MsTopViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final AppModule_ProvideContextFactory contextProvider;

  public final MsRetentionRepository_Factory retentionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public MsTopViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      AppModule_ProvideContextFactory contextProvider,
      MsRetentionRepository_Factory retentionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.retentionRepositoryProvider = retentionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MsTopViewModel get() {
    // The argument order mirrors the MsTopViewModel constructor, so adding or reordering a
    // dependency means changing the fields, this constructor and this call together.
    return new MsTopViewModel(applicationProvider.get(), contextProvider.get(), retentionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
