/*
 * Builds a MatchingConditionViewModel on each get() from the application, a use case, an analytics
 * object and a remote config, each taken from its factory at that moment. The use case and
 * analytics factories build fresh objects on every get(), so each view model receives its own use
 * case and analytics rather than shared ones.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MatchingConditionViewModel_Factory implements Factory<MatchingConditionViewModel> {
    public final AppModule_ProvideApplicationFactory applicationFactory;
    public final MatchingConditionAnalytics_Factory analyticsFactory;
    public final RemoteConfig_Factory configFactory;
    public final MatchingConditionUseCase_Factory useCaseFactory;

    public MatchingConditionViewModel_Factory(AppModule_ProvideApplicationFactory appModule_ProvideApplicationFactory, MatchingConditionUseCase_Factory matchingConditionUseCase_Factory, MatchingConditionAnalytics_Factory matchingConditionAnalytics_Factory, RemoteConfig_Factory remoteConfig_Factory) {
        this.applicationFactory = appModule_ProvideApplicationFactory;
        this.useCaseFactory = matchingConditionUseCase_Factory;
        this.analyticsFactory = matchingConditionAnalytics_Factory;
        this.configFactory = remoteConfig_Factory;
    }

    @Override
    public final MatchingConditionViewModel get() {
        // The use case goes before analytics here, matching this constructor's parameters.
        return new MatchingConditionViewModel(this.applicationFactory.get(), this.useCaseFactory.get(), this.analyticsFactory.get(), this.configFactory.get());
    }
}
