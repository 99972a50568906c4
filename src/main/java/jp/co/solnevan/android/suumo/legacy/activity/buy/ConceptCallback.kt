/*
 * Records how the concept page request ended on the activity's view model as SUCCESS, NOT_FOUND or
 * OTHER, then releases the request by decrementing the activity's runningApiCount, clearing
 * conceptApiTask and calling KrPropertyDetailActivity.loadPropertyDetail. Success, error and
 * cancel all run these same three release steps, in the same order, after saving the status.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.repository.buy.KrConceptRepository.ConceptPageHttpStatus
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import java.net.HttpURLConnection

class ConceptCallback(val activity: KrPropertyDetailActivity) :
    ApiTask.Callback<Any> {
    override fun onSuccess(result: Any?) {
        activity.viewModel.saveConceptPageStatus(ConceptPageHttpStatus.SUCCESS)
        activity.runningApiCount--
        activity.conceptApiTask = null
        KrPropertyDetailActivity.loadPropertyDetail(activity)
    }

    override fun onError(errorCode: Int, statusCode: Int) {
        // Only HTTP 404 maps to NOT_FOUND; any other status, such as 500, and any cancel become
        // OTHER.
        activity.viewModel.saveConceptPageStatus(if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            ConceptPageHttpStatus.NOT_FOUND
        } else {
            ConceptPageHttpStatus.OTHER
        })
        activity.runningApiCount--
        activity.conceptApiTask = null
        KrPropertyDetailActivity.loadPropertyDetail(activity)
    }

    override fun onCancelled() {
        activity.viewModel.saveConceptPageStatus(ConceptPageHttpStatus.OTHER)
        activity.runningApiCount--
        activity.conceptApiTask = null
        KrPropertyDetailActivity.loadPropertyDetail(activity)
    }
}
