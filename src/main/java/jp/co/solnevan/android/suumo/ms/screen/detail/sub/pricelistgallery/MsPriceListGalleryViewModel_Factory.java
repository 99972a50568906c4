/*
 * Builds MsPriceListGalleryViewModel for Dagger from an application object and a BkRepository,
 * each fetched from its factory on every get() call.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPriceListGalleryViewModel_Factory implements Factory<MsPriceListGalleryViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  /**
   * Both factories are stored without checks and are used only by get().
   */
  public MsPriceListGalleryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsPriceListGalleryViewModel get() {
    // The application is fetched before the repository, matching the constructor's parameter
    // order, and a new view model is returned each time.
    return new MsPriceListGalleryViewModel(applicationProvider.get(), bkRepositoryProvider.get());
  }
}
