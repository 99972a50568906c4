/*
 * Creates a new RentListPhotoAnalytics on every get(), taking its one dependency from the stored
 * BkRepository_Factory. Nothing is cached, so each call returns a different object.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentListPhotoAnalytics_Factory implements Factory<RentListPhotoAnalytics> {
  public final BkRepository_Factory bkRepositoryProvider;

  public RentListPhotoAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public RentListPhotoAnalytics get() {
    return new RentListPhotoAnalytics(bkRepositoryProvider.get());
  }
}
