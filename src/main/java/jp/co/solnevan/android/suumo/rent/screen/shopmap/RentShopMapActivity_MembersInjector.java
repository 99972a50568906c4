/*
 * Fills the viewModelFactory field of a RentShopMapActivity. The injector stores a provider of
 * SuumoViewModelFactory; injectMembers fetches a value from it and delegates the write to the
 * static injectViewModelFactory, which callers holding a factory already can use without the
 * provider.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentShopMapActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentShopMapActivity_MembersInjector implements MembersInjector<RentShopMapActivity> {
  /**
   * The provider is read afresh in each injectMembers call and never cached here.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentShopMapActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentShopMapActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentShopMapActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentShopMapActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity.viewModelFactory")
  public static void injectViewModelFactory(RentShopMapActivity instance, SuumoViewModelFactory viewModelFactory) {
    // The assignment overwrites any earlier value and performs no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
