/*
 * When invoked, loads search settings through the badge counter, nulls both pending fields, saves
 * the settings, then has the activity sync saved conditions and refresh.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import d7.NewArrivalBadgeCounter

import s6.SearchSettingsStore

internal class NewArrivalSetupInspection11(private val activity: NewArrivalActivity) : () -> Unit {

	override fun invoke() {
		val counter = NewArrivalBadgeCounter(activity)
		// Clears the stored values before refreshing.
		val settings = counter.loadSearchSettings()
		settings.pendingValue = null
		settings.pendingExtra = null
		// Saving comes before the sync call, so the refresh starts only after the cleared settings
		// are stored.
		SearchSettingsStore.save(settings)
		activity.syncMyconditionsAndRefresh()
	}
}
