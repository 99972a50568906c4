/*
 * Builds a RentListPhotoViewModel from three stored factories. The constructor only keeps them.
 * Each get() fetches the application, the analytics object and the mylist repository, and passes
 * them to a new view model, so every call returns a separate instance.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentListPhotoViewModel_Factory implements Factory<RentListPhotoViewModel> {
  // Concrete factory types, so only these generated classes can supply the dependencies.
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final RentListPhotoAnalytics_Factory rentListPhotoAnalyticsProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public RentListPhotoViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      RentListPhotoAnalytics_Factory rentListPhotoAnalyticsProvider,
      MylistRepository_Factory mylistRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.rentListPhotoAnalyticsProvider = rentListPhotoAnalyticsProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
  }

  @Override
  public RentListPhotoViewModel get() {
    // Left-to-right evaluation fetches the application first. If any factory throws, no view model
    // is created.
    return new RentListPhotoViewModel(applicationProvider.get(), rentListPhotoAnalyticsProvider.get(), mylistRepositoryProvider.get());
  }
}
