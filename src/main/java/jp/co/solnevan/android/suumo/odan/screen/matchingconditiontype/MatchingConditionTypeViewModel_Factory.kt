/*
 * Supplies MatchingConditionTypeViewModel instances for dependency injection. Each get call asks
 * the application, use-case and analytics factories for their values, builds a new RemoteConfig
 * from the application, and passes all four to newInstance.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype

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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MatchingConditionTypeViewModel_Factory(
  private val provideApplicationProvider: AppModule_ProvideApplicationFactory,
  private val useCaseProvider: MatchingConditionUseCase_Factory,
  private val analyticsProvider: MatchingConditionAnalytics_Factory
) : Factory<MatchingConditionTypeViewModel> {
  /**
   * Returns a new ViewModel per call; whether the injected parts are shared depends on their own
   * factories.
   */
  override fun `get`(): MatchingConditionTypeViewModel {
    val app= provideApplicationProvider .`get`()
    val mcuc= useCaseProvider .`get`()
    val analytics= analyticsProvider .`get`()
    // RemoteConfig has no provider here; a new one is made from the application on every get.
    val config= RemoteConfig(app)
    return newInstance(app, mcuc, analytics, config)
  }

  public companion object {
    /**
     * Only stores the three providers; nothing is fetched until get runs.
     */
    fun create(provideApplicationProvider: AppModule_ProvideApplicationFactory, useCaseProvider: MatchingConditionUseCase_Factory, analyticsProvider: MatchingConditionAnalytics_Factory): MatchingConditionTypeViewModel_Factory =
        MatchingConditionTypeViewModel_Factory(provideApplicationProvider, useCaseProvider, analyticsProvider)

    /**
     * Builds the ViewModel directly from the given arguments with no provider lookup; JvmStatic
     * exposes it as a static method to Java callers.
     */
    @JvmStatic
    fun newInstance(application: Application, useCase: MatchingConditionUseCase, analytics: MatchingConditionAnalytics, config: RemoteConfig): MatchingConditionTypeViewModel =
        MatchingConditionTypeViewModel(application, useCase, analytics, config)
  }
}
