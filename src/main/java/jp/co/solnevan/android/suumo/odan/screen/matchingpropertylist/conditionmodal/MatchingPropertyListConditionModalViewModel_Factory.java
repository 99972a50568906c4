/*
 * Builds the condition modal view model for Dagger. get() resolves its three dependencies in a
 * fixed order (application, count repository, then analytics) and passes them to the constructor,
 * so each call produces a new view model instance. The analytics factory in turn asks its own
 * BkRepository factory for a repository on every call.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository_Factory;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MatchingPropertyListConditionModalViewModel_Factory implements Factory<MatchingPropertyListConditionModalViewModel> {
  /**
   * All three fields have concrete factory types, so this factory only accepts those specific
   * classes.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;
  public final MatchingPropertyListCountRepository_Factory countRepositoryProvider;
  public final MatchingPropertyListConditionModalAnalytics_Factory analyticsProvider;

  public MatchingPropertyListConditionModalViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      MatchingPropertyListCountRepository_Factory countRepositoryProvider,
      MatchingPropertyListConditionModalAnalytics_Factory analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.countRepositoryProvider = countRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final MatchingPropertyListConditionModalViewModel get() {
    // If any get() throws, the view model is not constructed and the later dependencies are not
    // requested.
    Application application = applicationProvider.get();
    MatchingPropertyListCountRepository countRepository = countRepositoryProvider.get();
    MatchingPropertyListConditionModalAnalytics analytics = analyticsProvider.get();
    return new MatchingPropertyListConditionModalViewModel(application, countRepository, analytics);
  }
}
