/*
 * Dagger Factory that assembles a KrPremiumArticleConceptViewModel from three provider factories:
 * application, BkRepository and KrConceptRepository. The providers are fixed at construction in
 * public final fields. Every get() pulls one value from each provider and builds a fresh view
 * model, so whether those dependencies are shared between view models depends on the providers,
 * not on this class.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrConceptRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KrPremiumArticleConceptViewModel_Factory implements Factory<KrPremiumArticleConceptViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final KrConceptRepository_Factory krConceptRepositoryProvider;

  /**
   * The constructor does no work beyond assignment, so a null provider is accepted here and only
   * fails later when get() dereferences it.
   */
  public KrPremiumArticleConceptViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider,
      KrConceptRepository_Factory krConceptRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.krConceptRepositoryProvider = krConceptRepositoryProvider;
  }

  @Override
  public KrPremiumArticleConceptViewModel get() {
    // The three values are passed positionally in the order application, BkRepository,
    // KrConceptRepository, which must match the view model constructor's parameter order.
    return new KrPremiumArticleConceptViewModel(applicationProvider.get(), bkRepositoryProvider.get(), krConceptRepositoryProvider.get());
  }
}
