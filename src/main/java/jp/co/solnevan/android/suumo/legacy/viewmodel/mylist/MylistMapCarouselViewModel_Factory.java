/*
 * Dagger Factory that constructs a MylistMapCarouselViewModel from five providers: application,
 * MylistPropertyRepository, BuyMylistRepository, BkRepository and PreferenceConfig. The providers
 * are fixed at construction in public final fields. Each get() queries all five providers left to
 * right and passes their values into a newly constructed view model, so repeated calls never
 * return the same instance.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistPropertyRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MylistMapCarouselViewModel_Factory implements Factory<MylistMapCarouselViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MylistPropertyRepository_Factory mylistPropertyRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * Assignment is the constructor's only work; the providers are not queried until get() is
   * called, so constructing the factory does not create any repository.
   */
  public MylistMapCarouselViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MylistPropertyRepository_Factory mylistPropertyRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.mylistPropertyRepositoryProvider = mylistPropertyRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public MylistMapCarouselViewModel get() {
    // The two mylist repositories are passed second and third, property repository before buy
    // repository, matching the field order; the remaining positions follow the other mylist
    // factories.
    return new MylistMapCarouselViewModel(applicationProvider.get(), mylistPropertyRepositoryProvider.get(), buyMylistRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
