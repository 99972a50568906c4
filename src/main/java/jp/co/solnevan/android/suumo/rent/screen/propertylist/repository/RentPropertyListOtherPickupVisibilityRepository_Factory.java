/*
 * Creates RentPropertyListOtherPickupVisibilityRepository objects backed by the configuration
 * object from PreferenceConfig_Factory, constructing a new repository on every get() call.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyListOtherPickupVisibilityRepository_Factory implements Factory<RentPropertyListOtherPickupVisibilityRepository> {
  public final PreferenceConfig_Factory configProvider;

  public RentPropertyListOtherPickupVisibilityRepository_Factory(
      PreferenceConfig_Factory configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public RentPropertyListOtherPickupVisibilityRepository get() {
    // configProvider.get() runs here on each call and never in the constructor, so building this
    // factory does not create a configuration object.
    return new RentPropertyListOtherPickupVisibilityRepository(configProvider.get());
  }
}
