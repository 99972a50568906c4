/*
 * Supplies MatchingConditionPriceViewModel through Dagger's Factory interface. get reads the
 * application, use case and analytics from their providers and passes them to newInstance, which
 * adds a RemoteConfig built from the application. Every get call builds a fresh ViewModel and
 * RemoteConfig, and no instance is kept.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice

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
class MatchingConditionPriceViewModel_Factory(
  private val provideApplicationProvider: AppModule_ProvideApplicationFactory,
  private val useCaseProvider: MatchingConditionUseCase_Factory,
  private val analyticsProvider: MatchingConditionAnalytics_Factory
) : Factory<MatchingConditionPriceViewModel> {
  /**
   * The three providers are queried in constructor order: application, use case, then analytics.
   */
  override fun get(): MatchingConditionPriceViewModel = newInstance(provideApplicationProvider.get(),
      useCaseProvider.get(), analyticsProvider.get())

  companion object {
    // Usable without a factory instance; RemoteConfig is not a parameter and is always built here
    // from the given application.
    fun newInstance(
      application: Application,
      useCase: MatchingConditionUseCase,
      analytics: MatchingConditionAnalytics
    ): MatchingConditionPriceViewModel = MatchingConditionPriceViewModel(application, useCase,
        analytics, RemoteConfig(application))
  }
}
