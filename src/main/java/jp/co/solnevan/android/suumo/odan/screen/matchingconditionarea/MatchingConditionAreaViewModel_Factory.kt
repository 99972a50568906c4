/*
 * Dagger factory that builds a MatchingConditionAreaViewModel each time get() is called. The
 * application, use case and analytics come from their providers. The RemoteConfig is not injected;
 * it is constructed here from the application.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea

import android.app.Application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics_Factory
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionUseCase
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionUseCase_Factory

/**
 * Keeps the three providers as JVM fields; get() constructs a new view model on every call instead
 * of caching one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MatchingConditionAreaViewModel_Factory(
    @JvmField val applicationProvider: AppModule_ProvideApplicationFactory,
    @JvmField val useCaseProvider: MatchingConditionUseCase_Factory,
    @JvmField val analyticsProvider: MatchingConditionAnalytics_Factory,
) : Factory<MatchingConditionAreaViewModel> {

    override fun get(): MatchingConditionAreaViewModel {
        val application: Application = applicationProvider.get()
        val useCase: MatchingConditionUseCase = useCaseProvider.get()
        val analytics: MatchingConditionAnalytics = analyticsProvider.get()
        // The config has to be built after the application is fetched, because its constructor
        // takes that application.
        val config = RemoteConfig(application)
        return MatchingConditionAreaViewModel(application, useCase, analytics, config)
    }
}
