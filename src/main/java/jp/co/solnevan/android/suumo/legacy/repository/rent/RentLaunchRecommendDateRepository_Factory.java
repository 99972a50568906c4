/*
 * Dagger factory that builds a RentLaunchRecommendDateRepository on each get() call from the
 * preference-config factory's product and a DateProvider.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.util.DateProvider;
import jp.co.solnevan.android.suumo.legacy.util.DateProvider_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentLaunchRecommendDateRepository_Factory implements Factory<RentLaunchRecommendDateRepository> {
  public final PreferenceConfig_Factory preferenceConfigProvider;

  public RentLaunchRecommendDateRepository_Factory(PreferenceConfig_Factory preferenceConfigProvider,
      DateProvider_Factory dateProvider) {
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  /**
   * Each call pairs a fresh preferenceConfigProvider.get() result with a DateProvider built here,
   * so no two repositories share a DateProvider instance.
   */
  @Override
  public RentLaunchRecommendDateRepository get() {
    // DateProvider は渡されたファクトリを使わず都度生成する
    return new RentLaunchRecommendDateRepository(preferenceConfigProvider.get(), new DateProvider());
  }
}
