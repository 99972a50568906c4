/*
 * Supplies RentRecommendDetailActivity with its view-model factory. A provider is kept from
 * construction, and each injectMembers call asks it for a factory and hands the result to the
 * static setter, which writes the activity's field directly. Callers that already hold a factory
 * can use the static setter alone and skip the provider.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentRecommendDetailActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentRecommendDetailActivity_MembersInjector implements MembersInjector<RentRecommendDetailActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentRecommendDetailActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentRecommendDetailActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentRecommendDetailActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentRecommendDetailActivity instance) {
    // The provider is asked again on every injection, so two activities injected by the same
    // injector each get whatever the provider returns on that call, not a cached value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(RentRecommendDetailActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
