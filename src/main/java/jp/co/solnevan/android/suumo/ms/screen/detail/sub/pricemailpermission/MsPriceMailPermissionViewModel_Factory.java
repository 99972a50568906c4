/*
 * Builds MsPriceMailPermissionViewModel objects on demand from two upstream factories. Each get()
 * asks the application factory and then the beacon repository factory for a value and passes both,
 * in that order, to the view model constructor. Nothing is cached here, so every get() call
 * creates a new view model.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsPriceMailPermissionViewModel_Factory implements Factory<MsPriceMailPermissionViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  // Only stores the two factories; nothing is resolved until get() runs.
  public MsPriceMailPermissionViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      BeaconRepository_Factory beaconRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
  }

  @Override
  public final MsPriceMailPermissionViewModel get() {
    // The argument order must match the view model constructor: application first, beacon
    // repository second.
    return new MsPriceMailPermissionViewModel(applicationProvider.get(), beaconRepositoryProvider.get());
  }
}
