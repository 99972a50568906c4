/*
 * Runs one of two view model actions when invoked: caseId 0 opens visit reservation, any other
 * opens inquiry with false.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

class KrPropertyDetailAction(
    val activity: KrPropertyDetailActivity,
    val caseId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (caseId) {
            0 -> {
                activity.viewModel.openVisitReservation()
            }
            else -> {
                activity.viewModel.openInquiry(false)
            }
        }
    }
}
