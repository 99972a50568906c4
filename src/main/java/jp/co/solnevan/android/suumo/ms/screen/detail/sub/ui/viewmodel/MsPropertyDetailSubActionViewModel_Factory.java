/*
 * Builds MsPropertyDetailSubActionViewModel objects on demand from three upstream factories: the
 * application, the balloon repository and the property repository. Each get() resolves all three
 * in that order and passes them to the view model constructor. Nothing is cached, so every call
 * creates a new view model and takes new values from the upstream factories.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsPropertyDetailSubActionViewModel_Factory implements Factory<MsPropertyDetailSubActionViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MsBalloonRepository_Factory msBalloonRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  // Only stores the factories; none of them is asked for a value until get() runs.
  public MsPropertyDetailSubActionViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MsBalloonRepository_Factory msBalloonRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.msBalloonRepositoryProvider = msBalloonRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MsPropertyDetailSubActionViewModel get() {
    // The argument order has to match the view model constructor exactly: application, balloon
    // repository, property repository.
    return new MsPropertyDetailSubActionViewModel(applicationProvider.get(), msBalloonRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
