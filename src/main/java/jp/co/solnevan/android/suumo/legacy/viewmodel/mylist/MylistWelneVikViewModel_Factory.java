/*
 * Dagger Factory for MylistWelneVikViewModel that holds application, BkRepository and
 * PreferenceConfig providers in public final fields set once by the constructor. Calling get()
 * resolves each provider and passes the values to a newly created view model, so every call
 * returns a separate instance.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

/**
 * Factory for MylistWelneVikViewModel. It has the same dependency set and order as the Kr gallery
 * factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MylistWelneVikViewModel_Factory implements Factory<MylistWelneVikViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public MylistWelneVikViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  /**
   * The providers are queried fresh on every call rather than cached here, so any reuse of the
   * repository or config objects is up to their own factories.
   */
  @Override
  public MylistWelneVikViewModel get() {
    return new MylistWelneVikViewModel(applicationProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
