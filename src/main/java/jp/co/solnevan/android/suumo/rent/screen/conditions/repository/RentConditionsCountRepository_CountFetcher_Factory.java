/*
 * Builds a RentConditionsCountRepository.CountFetcher each time get() is called. It takes a fresh
 * value from the stored PropertyListApi_Factory and passes it to the fetcher's constructor, and it
 * holds no other state.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentConditionsCountRepository_CountFetcher_Factory implements Factory<RentConditionsCountRepository.CountFetcher> {
  public final PropertyListApi_Factory propertyListApiProvider;

  public RentConditionsCountRepository_CountFetcher_Factory(
      PropertyListApi_Factory propertyListApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
  }

  @Override
  public final RentConditionsCountRepository.CountFetcher get() {
    // Nothing is cached, so every call creates a new fetcher.
    return new RentConditionsCountRepository.CountFetcher(propertyListApiProvider.get());
  }
}
