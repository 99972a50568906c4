/*
 * Dagger factory that builds a WelneVikViewModel from five providers: application, my-list
 * repository, BkRepository, preference config and balloon repository. The constructor takes a mix
 * of concrete generated factories and generic dagger.internal.Provider values and keeps all of
 * them as javax.inject.Provider fields. get() draws one value from each provider in turn and hands
 * all five to the view model constructor.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository;
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository;

/**
 * Factory for WelneVikViewModel. Every get() call returns a new instance, because nothing is
 * cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelneVikViewModel_Factory implements Factory<WelneVikViewModel> {
  /**
   * Every provider field is public and final: it is set once in the constructor and then read on
   * each get().
   */
  public final Provider<Application> applicationProvider;

  public final Provider<BuyMylistRepository> buyMylistRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  public final Provider<PreferenceConfig> preferenceConfigProvider;

  public final Provider<MsBalloonRepository> msBalloonRepositoryProvider;

  /**
   * Two parameters are typed as dagger.internal.Provider rather than a generated factory class,
   * yet they are assigned to javax.inject.Provider fields, so that type must extend
   * javax.inject.Provider for this to compile. The parameter order here also fixes the order a
   * caller must pass them in.
   */
  public WelneVikViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      dagger.internal.Provider<BuyMylistRepository> buyMylistRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      dagger.internal.Provider<MsBalloonRepository> msBalloonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.msBalloonRepositoryProvider = msBalloonRepositoryProvider;
  }

  @Override
  public final WelneVikViewModel get() {
    // Argument order must match the WelneVikViewModel constructor: application, mylist, bk,
    // preference, balloon.
    return new WelneVikViewModel(applicationProvider.get(), buyMylistRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get(), msBalloonRepositoryProvider.get());
  }
}
