package jp.co.solnevan.android.suumo.viewmodel.mylist

import analytics.AnalyticsItem

/**
 * Maps an analytics item to its parameter string.
 */
internal class CassetteParamsMapper : (AnalyticsItem) -> String {
    companion object {
        /**
         * Shared instance; invoke only delegates to toParams, so one is enough.
         */
        val instance: CassetteParamsMapper = CassetteParamsMapper()
    }

    override operator fun invoke(it: AnalyticsItem): String {
        return it.toParams()
    }
}
