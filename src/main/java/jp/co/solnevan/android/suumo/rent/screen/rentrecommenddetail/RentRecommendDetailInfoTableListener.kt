/*
 * Handles tag clicks from the detail screen's info table. Only the "shopInfoTel" tag acts, and
 * only when the view model has a property with a detail result. It logs the phone tap and posts a
 * telDialogEvent carrying that shop's number, free-call flag, company name, hours and holiday.
 * Other tags and missing data do nothing.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail

import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.ui.view.RentInfoTable

class RentRecommendDetailInfoTableListener(activity: RentRecommendDetailActivity) : RentInfoTable.InfoTableListener {
  private var activity : RentRecommendDetailActivity = activity
  override fun onTagClicked(tag: String?) {
    if ("shopInfoTel" == tag) {
      val viewModel = activity.viewModel
      viewModel.property?.let { propertyDetailDto ->
        propertyDetailDto.detailResult?.let { shopInfo ->
          viewModel.analytics.sendTelLog()
          viewModel.telDialogEvent.setValue(Event(RentTelDialogFragment.TelInfo().apply {
            telNumber = shopInfo.toiawaseTel
            isFree = shopInfo.isTelFree
            companyName = shopInfo.kaishaNm
            businessHours = shopInfo.eigyoJikan
            regularHoliday = shopInfo.toiawaseTeikyubi
          }))
        }
      }
    }
  }
}
