/*
 * Supplies RentShopListActivity with its view-model factory: injectMembers pulls one
 * SuumoViewModelFactory from the held provider and writes it into the activity's viewModelFactory
 * field through the static injectViewModelFactory, which can also be called directly with a ready
 * value.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentShopListActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentShopListActivity_MembersInjector implements MembersInjector<RentShopListActivity> {
  /**
   * The provider is asked once on each injectMembers call, so each injection takes whatever
   * instance it hands out at that moment.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentShopListActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentShopListActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentShopListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentShopListActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity.viewModelFactory")
  public static void injectViewModelFactory(RentShopListActivity instance, SuumoViewModelFactory viewModelFactory) {
    // This is a plain field write with no null check, so a null argument leaves the activity's
    // field null.
    instance.viewModelFactory = viewModelFactory;
  }
}
