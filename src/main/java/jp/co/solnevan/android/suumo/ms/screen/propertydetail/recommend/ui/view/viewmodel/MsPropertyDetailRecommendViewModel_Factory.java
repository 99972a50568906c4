/*
 * Creates MsPropertyDetailRecommendViewModel objects from an Application and a Context, each
 * supplied by one of the app module's provider factories. Both sources are fixed at construction.
 * Each get() builds a fresh view model from whatever those sources return on that call.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.viewmodel;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPropertyDetailRecommendViewModel_Factory implements Factory<MsPropertyDetailRecommendViewModel> {
  /**
   * Source of the Application argument, always the view model's first constructor parameter.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<Context> contextProvider;

  public MsPropertyDetailRecommendViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      AppModule_ProvideContextFactory contextProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final MsPropertyDetailRecommendViewModel get() {
    // Values are pulled application first and context second, matching the view model
    // constructor's parameter order, which must stay the same for this call to remain valid.
    return new MsPropertyDetailRecommendViewModel(applicationProvider.get(), contextProvider.get());
  }
}
