/*
 * Dagger factory that builds a KrPhotoViewModel from four providers: application, BkRepository,
 * beacon repository and AppsFlyer repository.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KrPhotoViewModel_Factory implements Factory<KrPhotoViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  // Providers are stored as given, and the constructor neither calls them nor checks them for
  // null. A null provider therefore fails only when get() runs.
  public KrPhotoViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
  }

  @Override
  public KrPhotoViewModel get() {
    // Argument order must match the KrPhotoViewModel constructor: application, Bk, beacon,
    // AppsFlyer. Each call yields a new instance.
    return new KrPhotoViewModel(applicationProvider.get(), bkRepositoryProvider.get(), beaconRepositoryProvider.get(), appsFlyerRepositoryProvider.get());
  }
}
