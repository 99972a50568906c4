/*
 * Builds MsPropertyDetailComparisonViewModel objects from two providers: the application and
 * MsBalloonRepository. The balloon repository arrives as a dagger.internal.Provider and is stored
 * behind the javax.inject.Provider interface. Each get() call combines one value from each
 * provider into a new view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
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
public final class MsPropertyDetailComparisonViewModel_Factory implements Factory<MsPropertyDetailComparisonViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<MsBalloonRepository> balloonRepositoryProvider;

  public MsPropertyDetailComparisonViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      dagger.internal.Provider<MsBalloonRepository> balloonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
  }

  @Override
  public MsPropertyDetailComparisonViewModel get() {
    // A new view model is created on every call. The application is requested first and the
    // balloon repository second, matching the view model constructor. Whether the balloon
    // repository is shared between view models depends on what its provider returns.
    return new MsPropertyDetailComparisonViewModel(applicationProvider.get(), balloonRepositoryProvider.get());
  }
}
