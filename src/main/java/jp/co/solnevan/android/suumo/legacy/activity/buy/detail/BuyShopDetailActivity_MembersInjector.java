/*
 * Fills BuyShopDetailActivity's viewModelFactory field. create wraps a provider, and each
 * injectMembers call takes a value from that provider with get and passes it to the static
 * injectViewModelFactory, which assigns the field directly.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for BuyShopDetailActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class BuyShopDetailActivity_MembersInjector implements MembersInjector<BuyShopDetailActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public BuyShopDetailActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BuyShopDetailActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new BuyShopDetailActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BuyShopDetailActivity instance) {
    // The provider is asked again on every call, so whether instances are shared depends on how
    // that provider was built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyShopDetailActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Assigns the field directly, so it can be called without an injector instance when a factory
    // is already at hand.
    instance.viewModelFactory = viewModelFactory;
  }
}
