/*
 * Builds a MsPropertyListGalleryViewModel for Dagger by taking one value from each of six
 * dependency factories and handing them to the view model's constructor. The constructor only
 * stores the factories, nothing is resolved until get() runs, and each get() call constructs a new
 * view model.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository_Factory;

/**
 * The empty qualifier and scope metadata record that this binding has no qualifier and no scope,
 * so this factory keeps no instance of its own between calls.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MsPropertyListGalleryViewModel_Factory implements Factory<MsPropertyListGalleryViewModel> {
  /**
   * Fields are typed as the concrete generated factory classes rather than a general provider
   * interface, so only those exact factories can be passed in.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MsPropertyRepository_Factory msPropertyRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public final MsBalloonRepository_Factory msBalloonRepositoryProvider;

  public MsPropertyListGalleryViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      MsPropertyRepository_Factory msPropertyRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      MsBalloonRepository_Factory msBalloonRepositoryProvider) {
    // No null checks are made here; a null factory surfaces only as a NullPointerException when
    // get() dereferences it.
    this.applicationProvider = applicationProvider;
    this.msPropertyRepositoryProvider = msPropertyRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.msBalloonRepositoryProvider = msBalloonRepositoryProvider;
  }

  @Override
  public MsPropertyListGalleryViewModel get() {
    // Java evaluates arguments left to right, so the factories are queried in this order. The
    // order must match the view model constructor's parameter list.
    return new MsPropertyListGalleryViewModel(
        applicationProvider.get(),
        msPropertyRepositoryProvider.get(),
        buyMylistRepositoryProvider.get(),
        bkRepositoryProvider.get(),
        preferenceConfigProvider.get(),
        msBalloonRepositoryProvider.get());
  }
}
