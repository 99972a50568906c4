/*
 * Dagger factory that builds a RentDetailOpenedSectionsRepository around the preference config
 * that a PreferenceConfig_Factory supplies.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentDetailOpenedSectionsRepository_Factory implements Factory<RentDetailOpenedSectionsRepository> {
  public final PreferenceConfig_Factory preferenceConfigProvider;

  public RentDetailOpenedSectionsRepository_Factory(
      PreferenceConfig_Factory preferenceConfigProvider) {
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  @Override
  public final RentDetailOpenedSectionsRepository get() {
    // Each call returns a new repository, with the preference config resolved at that moment.
    // RentPropertyDetailViewModel_Factory reaches this method through
    // rentDetailOpenedSectionsRepositoryProvider.
    return new RentDetailOpenedSectionsRepository(preferenceConfigProvider.get());
  }
}
