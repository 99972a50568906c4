/*
 * Dagger factory that builds a RentPropertyListAnalytics from a BkRepository and a RemoteConfig,
 * each resolved through its own factory.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyListAnalytics_Factory implements Factory<RentPropertyListAnalytics> {
  /**
   * Supplies the first constructor argument, the same repository type that the detail analytics
   * factory uses.
   */
  public final BkRepository_Factory bkRepositoryProvider;

  /**
   * Supplies the remote config, which is the second constructor argument.
   */
  public final RemoteConfig_Factory remoteConfigProvider;

  public RentPropertyListAnalytics_Factory(BkRepository_Factory bkRepositoryProvider,
      RemoteConfig_Factory remoteConfigProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public final RentPropertyListAnalytics get() {
    // Returns new analytics on each call, with the repository resolved before the remote config
    // because arguments are evaluated left to right.
    return new RentPropertyListAnalytics(bkRepositoryProvider.get(), remoteConfigProvider.get());
  }
}
