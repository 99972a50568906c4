/*
 * Builds MsPropertyDetailSubActionViewModel objects from three providers: the application,
 * MsBalloonRepository and BkRepository. The constructor only stores these providers. Each get()
 * call asks all three for values and passes them to a new view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "cast",
  "deprecation"
})
public final class MsPropertyDetailSubActionViewModel_Factory implements Factory<MsPropertyDetailSubActionViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<MsBalloonRepository> balloonRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  // The parameter order here (balloon, application, Bk) differs from the order get() uses
  // (application, balloon, Bk). Callers must follow this signature, and the get() order must
  // follow the view model's.
  public MsPropertyDetailSubActionViewModel_Factory(dagger.internal.Provider<MsBalloonRepository> balloonRepositoryProvider,
      AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MsPropertyDetailSubActionViewModel get() {
    // The providers are asked left to right: application, balloon repository, Bk repository. This
    // reorders the constructor's inputs into the parameter order of the view model, and a new view
    // model results on every call.
    return new MsPropertyDetailSubActionViewModel(applicationProvider.get(), balloonRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
