/*
 * Creates a MatchingPropertyConditionsAreaViewModel from an Application, an area use case and an
 * area analytics object, each obtained from its factory on every get call. Through the sibling
 * factories, one get here also produces a new use case and a new analytics object. Those in turn
 * request their own Context, JushoMasterDao, count repository and BkRepository.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsAreaViewModel_Factory implements Factory<MatchingPropertyConditionsAreaViewModel> {
    public final AppModule_ProvideApplicationFactory applicationFactory;

    public final MatchingPropertyConditionsAreaUseCase_Factory useCaseFactory;

    public final MatchingPropertyConditionsAreaAnalytics_Factory analyticsFactory;

    public MatchingPropertyConditionsAreaViewModel_Factory(AppModule_ProvideApplicationFactory applicationFactory,
            MatchingPropertyConditionsAreaUseCase_Factory useCaseFactory,
            MatchingPropertyConditionsAreaAnalytics_Factory analyticsFactory) {
        this.applicationFactory = applicationFactory;
        this.useCaseFactory = useCaseFactory;
        this.analyticsFactory = analyticsFactory;
    }

    @Override
    public final MatchingPropertyConditionsAreaViewModel get() {
        Application application = applicationFactory.get();
        MatchingPropertyConditionsAreaUseCase useCase = useCaseFactory.get();
        MatchingPropertyConditionsAreaAnalytics analytics = analyticsFactory.get();
        // The argument order is application, use case, analytics. This is the reverse of the
        // non-area view model factory for the last two arguments, so code copied between the two
        // must keep each order.
        return new MatchingPropertyConditionsAreaViewModel(application, useCase, analytics);
    }
}
