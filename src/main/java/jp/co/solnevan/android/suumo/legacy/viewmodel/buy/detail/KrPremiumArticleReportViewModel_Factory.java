/*
 * Dagger Factory for KrPremiumArticleReportViewModel that depends on the same two providers as the
 * shop detail factory, application and BkRepository. It stores them at construction, and get()
 * combines their current values into a new view model on each call.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KrPremiumArticleReportViewModel_Factory implements Factory<KrPremiumArticleReportViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public KrPremiumArticleReportViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public KrPremiumArticleReportViewModel get() {
    // A new view model is created on every call; the provider get() calls run first, application
    // then repository, and any exception they throw propagates out of this method.
    return new KrPremiumArticleReportViewModel(applicationProvider.get(), bkRepositoryProvider.get());
  }
}
