/*
 * Supplies a RentPersonalizeTopPickupVisibilityRepository whose only input is a PreferenceConfig
 * taken from the held PreferenceConfig_Factory.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPersonalizeTopPickupVisibilityRepository_Factory implements Factory<RentPersonalizeTopPickupVisibilityRepository> {
  public final PreferenceConfig_Factory preferenceConfigProvider;

  public RentPersonalizeTopPickupVisibilityRepository_Factory(
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public final RentPersonalizeTopPickupVisibilityRepository get() {
    // A new repository is built on every call around a freshly requested PreferenceConfig. Whether
    // that config object is shared depends on PreferenceConfig_Factory.
    return new RentPersonalizeTopPickupVisibilityRepository(preferenceConfigProvider.get());
  }
}
