/*
 * Function object that passes a successful recommendation list to the view model's impression
 * tracking; the result must be Result.Success because it is cast unconditionally.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import jp.co.solnevan.android.suumo.legacy.repository.Result

internal class RecommendListUpdate(
    val view: MsPersonalizeRecommendView,
    val result: Result<List<MsPersonalizeRecommendView.RecommendItemVariable>>,
) : () -> Unit {

    override fun invoke() {
        (result as Result.Success).data.run {
            view.viewModel.trackRecommendImpression(this)
        }
    }
}
