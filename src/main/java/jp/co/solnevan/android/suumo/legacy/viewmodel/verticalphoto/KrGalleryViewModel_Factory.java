/*
 * Dagger factory for KrGalleryViewModel holding three providers, for the Application, BkRepository
 * and PreferenceConfig, which the constructor only stores. Each get call resolves all three and
 * constructs a fresh view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KrGalleryViewModel_Factory implements Factory<KrGalleryViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  public final Provider<PreferenceConfig> preferenceConfigProvider;

  /**
   * Takes dagger.internal.Provider arguments, which fit the javax.inject.Provider fields as
   * subtypes.
   */
  public KrGalleryViewModel_Factory(dagger.internal.Provider<Application> applicationProvider,
      dagger.internal.Provider<BkRepository> bkRepositoryProvider,
      dagger.internal.Provider<PreferenceConfig> preferenceConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
  }

  /**
   * Arguments resolve left to right, application, then repository, then config, and a second call
   * yields a different KrGalleryViewModel instance.
   */
  @Override
  public KrGalleryViewModel get() {
    return new KrGalleryViewModel(applicationProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
  }
}
