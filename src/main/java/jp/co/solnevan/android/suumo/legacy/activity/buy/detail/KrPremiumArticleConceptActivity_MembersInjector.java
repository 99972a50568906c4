/*
 * A Dagger members injector that sets KrPremiumArticleConceptActivity.viewModelFactory. The static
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
 * Dagger-generated injector for KrPremiumArticleConceptActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrPremiumArticleConceptActivity_MembersInjector implements MembersInjector<KrPremiumArticleConceptActivity> {
  /**
   * Held for the injector's lifetime and queried on each injection.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public KrPremiumArticleConceptActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<KrPremiumArticleConceptActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new KrPremiumArticleConceptActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KrPremiumArticleConceptActivity instance) {
    // Each call asks the provider for a value, so whether instances share one factory depends on
    // the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleConceptActivity.viewModelFactory")
  public static void injectViewModelFactory(KrPremiumArticleConceptActivity instance, SuumoViewModelFactory viewModelFactory) {
    // A plain field write, with no null check on the value.
    instance.viewModelFactory = viewModelFactory;
  }
}
