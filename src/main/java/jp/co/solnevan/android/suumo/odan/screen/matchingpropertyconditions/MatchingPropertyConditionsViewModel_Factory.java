/*
 * Assembles a MatchingPropertyConditionsViewModel from an Application, an analytics object and a
 * use case, each taken from its own factory on every get call. The analytics and use-case
 * factories are the ones in this package. One get here therefore also triggers a new BkRepository,
 * Context, JushoMasterDao and count-repository lookup through them.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsViewModel_Factory implements Factory<MatchingPropertyConditionsViewModel> {
    public final AppModule_ProvideApplicationFactory applicationFactory;

    public final MatchingPropertyConditionsAnalytics_Factory analyticsFactory;

    public final MatchingPropertyConditionsUseCase_Factory useCaseFactory;

    public MatchingPropertyConditionsViewModel_Factory(AppModule_ProvideApplicationFactory applicationFactory,
            MatchingPropertyConditionsAnalytics_Factory analyticsFactory,
            MatchingPropertyConditionsUseCase_Factory useCaseFactory) {
        this.applicationFactory = applicationFactory;
        this.analyticsFactory = analyticsFactory;
        this.useCaseFactory = useCaseFactory;
    }

    @Override
    public final MatchingPropertyConditionsViewModel get() {
        Application application = applicationFactory.get();
        MatchingPropertyConditionsAnalytics analytics = analyticsFactory.get();
        MatchingPropertyConditionsUseCase useCase = useCaseFactory.get();
        // The constructor order is application, analytics, use case. The area view model factory
        // passes the use case before the analytics, so the two factories' argument lists are not
        // interchangeable.
        return new MatchingPropertyConditionsViewModel(application, analytics, useCase);
    }
}
