/*
 * Handles a loaded recommendation response by storing it on the view model and publishing a
 * recommend section. The section is built from the property list of the first content block, and
 * each property is wrapped as an item that also receives the application.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent

import android.app.Application
import jp.co.solnevan.android.suumo.legacy.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailRecommendView

internal class LoadRecommendsFunction(private val viewModel: RentPropertyDetailViewModel) : (RentRecommendDetailResponseDto?) -> Unit {

    override fun invoke(recommend: RentRecommendDetailResponseDto?) {
        viewModel.recommendResponse = recommend

        viewModel.recommendSection.m(
            RentPropertyDetailActivity.RecommendSection(
                recommend?.contents?.getOrNull(0)?.bukkens?.let {
                    it.map {
                        RentPropertyDetailRecommendView.ItemVariable(
                            viewModel.getApplication<Application>(),
                            it
                        )
                    }
                }
                    ?: listOf(),
                recommend?.contents?.getOrNull(0)?.bukkens?.isEmpty() ?: true
            ))
    }

}
