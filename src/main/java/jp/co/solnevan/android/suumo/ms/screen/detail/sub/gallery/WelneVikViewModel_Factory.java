/*
 * Creates WelneVikViewModel instances for Dagger from an application object, two repositories, a
 * preference config and a balloon repository. The factories for these five inputs are fixed when
 * this object is built, and get() is the only method that reads them.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;

/**
 * Builds WelneVikViewModel from the five providers held in fields. Each get() returns a new view
 * model and asks every provider for a value again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelneVikViewModel_Factory implements Factory<WelneVikViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * Last constructor argument, which feeds the balloon repository into the view model.
   */
  public final MsBalloonRepository_Factory balloonRepositoryProvider;

  /**
   * Parameters keep the same order as the WelneVikViewModel constructor, so get() can pass each
   * one straight through.
   */
  public WelneVikViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      MsBalloonRepository_Factory balloonRepositoryProvider) {
    // Fields are assigned without null checks, so a null factory only fails later, when get()
    // dereferences it.
    this.applicationProvider = applicationProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
  }

  @Override
  public final WelneVikViewModel get() {
    // Java evaluates the arguments left to right, so providers are called in argument order; if
    // one throws, the later ones are not called and no view model is created.
    return new WelneVikViewModel(applicationProvider.get(), buyMylistRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get(), balloonRepositoryProvider.get());
  }
}
