/*
 * Routes user actions from a comparison section view to the activity. Property taps start the next
 * detail screen. Each of the other actions sends a beacon whose name ends with this section's
 * sourceId before opening another screen. screenTag keys the activity's loadedTabs map.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView

class ComparisonSectionActionListener(
    private val activity: MsPropertyDetailActivity,
    private val sourceId: String,
    private val screenTag: String,
) : MsPropertyDetailComparisonView.ActionListener {
    override fun onPropertySelected(
        bukkenType: String?,
        projectCd: String?,
        bukkenCdList: String?,
        nextScreenParam: String?
    ) {
        MsPropertyDetailActivity.startNextDetail(
            activity,
            bukkenType,
            projectCd,
            bukkenCdList,
            nextScreenParam,
        )
    }

    /**
     * Does the same navigation as onPropertySelected, passing every argument through unchanged.
     */
    override fun onPropertyAction(
        bukkenType: String?,
        projectCd: String?,
        bukkenCdList: String?,
        nextScreenParam: String?,
    ) {
        MsPropertyDetailActivity.startNextDetail(
            activity,
            bukkenType,
            projectCd,
            bukkenCdList,
            nextScreenParam,
        )
    }

    override fun onHistoryShown() {
        // Sends the impression only once per section.
        if (activity.loadedTabs[screenTag] == false) {
            activity.sendRecommendImpression()
            activity.loadedTabs[screenTag] = true
        }
    }

    override fun onRetry() {
        // The beacon name is the prefix joined to sourceId, so sourceId "3" gives "hankyo3". The
        // beacon is sent before navigation.
        activity.sendHankyoBeacon("hankyo$sourceId", false)
        activity.openInquiryInput()
    }

    override fun onBackRequested() {
        activity.sendKengakuBeacon("kengaku$sourceId")
        activity.startMsDetail()
    }

    override fun onClose() {
        activity.sendKengakuBeacon("soku$sourceId")
        activity.openQuickVisitInfo()
    }
}
