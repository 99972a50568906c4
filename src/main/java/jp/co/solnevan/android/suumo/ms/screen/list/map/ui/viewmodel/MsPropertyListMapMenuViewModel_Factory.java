/*
 * Makes a MsPropertyListMapMenuViewModel from three factories: the application, a
 * MyconditionRepository source and a MsPropertyListMapAnalytics source. Every get asks each of
 * them once, in constructor argument order, and passes the results straight to the view model's
 * constructor.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.viewmodel;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapAnalytics_Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MsPropertyListMapMenuViewModel_Factory implements Factory<MsPropertyListMapMenuViewModel> {
  /**
   * Held as concrete factory types rather than generic providers, so this class works only with
   * these three factories.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final MsPropertyListMapAnalytics_Factory mapAnalyticsProvider;

  public MsPropertyListMapMenuViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      MsPropertyListMapAnalytics_Factory mapAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
  }

  @Override
  public MsPropertyListMapMenuViewModel get() {
    // mapAnalyticsProvider builds a new analytics object on each get, so every view model made
    // here gets its own MsPropertyListMapAnalytics instance.
    return new MsPropertyListMapMenuViewModel(applicationProvider.get(), myconditionRepositoryProvider.get(), mapAnalyticsProvider.get());
  }
}
