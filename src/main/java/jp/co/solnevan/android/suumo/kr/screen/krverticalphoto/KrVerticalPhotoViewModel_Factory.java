/*
 * Creates a vertical photo view model from five stored generated factories: the application, the
 * Bk repository, the preference config, the beacon repository and the AppsFlyer repository. Each
 * get call asks every factory for its value and passes the values to the view model constructor in
 * that same order. No view model or dependency is kept between calls.
 */
package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class KrVerticalPhotoViewModel_Factory implements Factory<KrVerticalPhotoViewModel> {
  /**
   * The fields are typed as concrete generated factory classes rather than generic providers, so
   * this class can only be wired with those exact factories.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  public KrVerticalPhotoViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider, PreferenceConfig_Factory preferenceConfigProvider,
      BeaconRepository_Factory beaconRepositoryProvider, AppsFlyerRepository_Factory appsFlyerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
  }

  @Override
  public final KrVerticalPhotoViewModel get() {
    // Each dependency is requested exactly once per build. Whether two view models share a
    // repository instance depends on that repository's own factory.
    Application application = applicationProvider.get();
    BkRepository bkRepository = bkRepositoryProvider.get();
    PreferenceConfig preferenceConfig = preferenceConfigProvider.get();
    BeaconRepository beaconRepository = beaconRepositoryProvider.get();
    AppsFlyerRepository appsFlyerRepository = appsFlyerRepositoryProvider.get();
    // The argument order must match the constructor parameters: application, Bk repository,
    // preference config, beacon repository, AppsFlyer repository.
    return new KrVerticalPhotoViewModel(application, bkRepository, preferenceConfig, beaconRepository, appsFlyerRepository);
  }
}
