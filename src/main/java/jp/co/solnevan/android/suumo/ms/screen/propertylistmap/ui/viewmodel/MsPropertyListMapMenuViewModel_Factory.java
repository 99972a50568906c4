/*
 * Assembles MsPropertyListMapMenuViewModel from three sources: the application from the app
 * module, a MyconditionRepository from its factory, and MsPropertyListMapAnalytics from a Dagger
 * provider. All three are kept as javax.inject.Provider fields. Each get() pulls one value from
 * every source and constructs a new view model.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.MsPropertyListMapAnalytics;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPropertyListMapMenuViewModel_Factory implements Factory<MsPropertyListMapMenuViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<MyconditionRepository> myconditionRepositoryProvider;

  public final Provider<MsPropertyListMapAnalytics> analyticsProvider;

  /**
   * The first two parameters must be those exact factory classes, while analytics can come from
   * any Dagger internal Provider of MsPropertyListMapAnalytics.
   */
  public MsPropertyListMapMenuViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      dagger.internal.Provider<MsPropertyListMapAnalytics> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final MsPropertyListMapMenuViewModel get() {
    // Each call builds a new view model. Whether repository or analytics instances are shared
    // between view models depends solely on what their providers return.
    return new MsPropertyListMapMenuViewModel(applicationProvider.get(), myconditionRepositoryProvider.get(), analyticsProvider.get());
  }
}
