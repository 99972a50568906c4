/*
 * Applies a chosen sort to the rent list view model's request, then tracks it and reloads.
 */
package jp.co.solnevan.android.suumo.activity.rent

import n9.CloneUtils

internal class ChangeSortListener(private val activity: RentPropertyListActivity) : (String) -> Unit {
    override fun invoke(sortValue: String) {
        val viewModel = activity.viewModel
        // Picking the sort already in effect does nothing: no event, no reload.
        if (viewModel.sortOrDefault == sortValue) {
            return
        }

        with(viewModel) {
            requestDto = CloneUtils.copyQuietly(requestDto).apply { sort = sortValue }
            bkRepository.trackEvent("ChangeSort", buildSearchBeaconData())
            load()
        }
    }
}
