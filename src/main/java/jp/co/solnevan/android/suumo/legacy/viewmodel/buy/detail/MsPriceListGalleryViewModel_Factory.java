/*
 * Dagger factory that makes an MsPriceListGalleryViewModel from an application provider and a
 * BkRepository provider. Both providers are fixed at construction. get() reads one value from each
 * and passes them, in that order, to a new view model, so every call returns a separate instance.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPriceListGalleryViewModel_Factory implements Factory<MsPriceListGalleryViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  /**
   * Arguments arrive as generated factory classes and are kept only through their Provider type.
   */
  public MsPriceListGalleryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsPriceListGalleryViewModel get() {
    // The application comes first and the repository second, matching the constructor this call
    // targets.
    return new MsPriceListGalleryViewModel(applicationProvider.get(), bkRepositoryProvider.get());
  }
}
