/*
 * A Dagger members injector that sets KrPremiumArticleReportActivity.viewModelFactory. The static
 * create wraps a provider, and the static injectViewModelFactory writes the field directly.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for KrPremiumArticleReportActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrPremiumArticleReportActivity_MembersInjector implements MembersInjector<KrPremiumArticleReportActivity> {
  /**
   * Held for the injector's lifetime and queried on each injection.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public KrPremiumArticleReportActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<KrPremiumArticleReportActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new KrPremiumArticleReportActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KrPremiumArticleReportActivity instance) {
    // Each call asks the provider for a value, so whether instances share one factory depends on
    // the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleReportActivity.viewModelFactory")
  public static void injectViewModelFactory(KrPremiumArticleReportActivity instance, SuumoViewModelFactory viewModelFactory) {
    // A plain field write, with no null check on the value.
    instance.viewModelFactory = viewModelFactory;
  }
}
