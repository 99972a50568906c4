/*
 * Dagger Factory that builds a RalvoVelInputRepository from a zip-search API and a city-search
 * API, each obtained from its own injected factory. get asks both factories for an instance and
 * passes them to the repository constructor in zip-then-city order. No result is cached here, so
 * every get call creates a new repository.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.ms.data.api.citysearch.MsCitySearchApi;
import jp.co.solnevan.android.suumo.ms.data.api.citysearch.MsCitySearchApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.zipsearch.MsZipSearchApi;
import jp.co.solnevan.android.suumo.ms.data.api.zipsearch.MsZipSearchApi_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RalvoVelInputRepository_Factory implements Factory<RalvoVelInputRepository> {
  public final MsZipSearchApi_Factory zipSearchApiFactory;

  public final MsCitySearchApi_Factory citySearchApiFactory;

  public RalvoVelInputRepository_Factory(MsZipSearchApi_Factory zipSearchApiFactory,
      MsCitySearchApi_Factory citySearchApiFactory) {
    this.zipSearchApiFactory = zipSearchApiFactory;
    this.citySearchApiFactory = citySearchApiFactory;
  }

  @Override
  public final RalvoVelInputRepository get() {
    // Whether these API objects are new or shared depends on their factories; this class only
    // forwards them.
    MsZipSearchApi zipSearchApi = zipSearchApiFactory.get();
    MsCitySearchApi citySearchApi = citySearchApiFactory.get();
    return new RalvoVelInputRepository(zipSearchApi, citySearchApi);
  }
}
