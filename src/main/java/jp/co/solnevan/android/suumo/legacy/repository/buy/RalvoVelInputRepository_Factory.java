/*
 * Dagger factory for RalvoVelInputRepository that pairs a zip-code search API with a city search
 * API. Each get() asks both providers for an instance and hands them to the repository
 * constructor.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsCitySearchApi;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsCitySearchApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsZipSearchApi;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsZipSearchApi_Factory;

/**
 * Dagger factory without a declared scope, so each get() builds a new RalvoVelInputRepository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RalvoVelInputRepository_Factory implements Factory<RalvoVelInputRepository> {
  public final Provider<MsZipSearchApi> zipSearchApiProvider;

  public final Provider<MsCitySearchApi> citySearchApiProvider;

  /**
   * Both arguments are concrete API factories, stored as Providers so get() uses only the Provider
   * interface.
   */
  public RalvoVelInputRepository_Factory(
      MsZipSearchApi_Factory zipSearchApiProvider,
      MsCitySearchApi_Factory citySearchApiProvider) {
    this.zipSearchApiProvider = zipSearchApiProvider;
    this.citySearchApiProvider = citySearchApiProvider;
  }

  @Override
  public final RalvoVelInputRepository get() {
    // Java evaluates arguments left to right, so the zip search API is obtained before the city
    // search API, in the repository constructor's parameter order.
    return new RalvoVelInputRepository(zipSearchApiProvider.get(), citySearchApiProvider.get());
  }
}
