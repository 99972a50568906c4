/*
 * Creates RentTopAnalytics objects from a BkRepository, a BeaconUtil.Wrapper and the application.
 * The repository and application come from the held factories, while the wrapper is built directly
 * inside get().
 */
package jp.co.solnevan.android.suumo.rent.screen.top;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil_Wrapper_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentTopAnalytics_Factory implements Factory<RentTopAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public final AppModule_ProvideApplicationFactory applicationProvider;

  public RentTopAnalytics_Factory(BkRepository_Factory bkRepositoryProvider,
      BeaconUtil_Wrapper_Factory beaconUtilWrapperProvider,
      AppModule_ProvideApplicationFactory applicationProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RentTopAnalytics get() {
    // A new BeaconUtil.Wrapper is constructed on every call, so each analytics object gets its own
    // wrapper. Arguments go repository, wrapper, application to match the constructor.
    return new RentTopAnalytics(bkRepositoryProvider.get(), new BeaconUtil.Wrapper(), applicationProvider.get());
  }
}
