package jp.co.solnevan.android.suumo.ms.screen.detail

/**
 * Ties one comparison section to the detail screen that shows it. sourceName keys the screen's
 * hankyo impression flags; the target callbacks carry the comparison items the list reports.
 * The list adapters never report a target today, so the two callbacks have nothing to do.
 */
class ComparisonSectionListener(
    val activity: MsPropertyDetailActivity,
    val sourceName: String,
    val propertyCd: String
) {
    fun onTargetAdded(propertyCd: String?, sourceName: String?, tag: String?, label: String?) {
    }

    fun onTargetRemoved(propertyCd: String?, sourceName: String?, tag: String?, label: String?) {
    }
}
