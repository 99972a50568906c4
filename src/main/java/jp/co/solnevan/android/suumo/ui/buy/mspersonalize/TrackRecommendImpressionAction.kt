/*
 * Reports the items of a successful recommendation result as impressions through the view's view
 * model.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspersonalize

import result.Resource

private class TrackRecommendImpressionAction(
    private val view: MsPersonalizeRecommendView,
    private val resource: Resource<out List<MsPersonalizeRecommendView.RecommendItemVariable>>
) : () -> Unit {
    override fun invoke() {
        // The cast throws unless the resource is a Success.
        val resource = resource as Resource.Success<out List<MsPersonalizeRecommendView.RecommendItemVariable>>
        view.viewModel.trackRecommendImpression(resource.data)
    }
}
