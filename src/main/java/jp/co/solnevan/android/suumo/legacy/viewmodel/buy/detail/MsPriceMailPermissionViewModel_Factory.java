/*
 * Dagger factory that makes an MsPriceMailPermissionViewModel from an application provider and a
 * BeaconRepository provider. The constructor stores both providers, and get() pulls one value from
 * each to build a new view model on every call. Unlike several sibling factories, it takes a
 * beacon repository rather than BkRepository.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPriceMailPermissionViewModel_Factory implements Factory<MsPriceMailPermissionViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<BeaconRepository> beaconRepositoryProvider;

  public MsPriceMailPermissionViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BeaconRepository_Factory beaconRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
  }

  @Override
  public final MsPriceMailPermissionViewModel get() {
    // Each get() call invokes both providers again, so any reuse of the application or repository
    // is up to those providers.
    return new MsPriceMailPermissionViewModel(applicationProvider.get(), beaconRepositoryProvider.get());
  }
}
