/*
 * Wraps one property as a no-argument callback that logs its impression beacon through the view's
 * view model, which must already be initialized.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspersonalize

internal class RetentionImpressionAction(
    private val view: MsPersonalizePickUpView,
    private val property: MsPersonalizePickUpView.PickUpItemVariable.Property
) : () -> Unit {
    override fun invoke() {
        with(view.viewModel) {
            logImpressionBeacon(property.projectCd, property.isShowVisit, property.isShowInquiry, property.quickVisitBalloonId, property.inquiryBalloonId)
        }
    }
}
