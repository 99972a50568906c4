/*
 * Handles the buy top screen's retention and search-history taps. Each handler first logs an event
 * beacon through BkRepository using the view model's page type. It then posts an Event with
 * setValue on one of the view model's event fields, so the actual screen change is left to
 * whatever observes those fields. The class holds no state of its own and reads the view model
 * through the activity on every call.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Application
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyRetentionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyTopBannerView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyTopSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import java.util.Locale

class KrTopActionListener(val activity: KrTopActivity) :
        BuyRetentionView.ActionListener,
        BuyTopSearchHistoryView.ActionListener,
        BuyTopBannerView.ActionListener
{

    override fun onRetainedProjectsSelected(retainedProjects: ArrayList<String>) {
        val marker = KrTopActivity.defaultValue
        val v = activity.viewModel

        // The selection is stored on the view model before branching, because the else branch
        // reads the project codes back from cachedList.
        v.cachedList = retainedProjects
        val beaconData = BeaconData(KrTopActivity::class.java)
        beaconData.setPageIdSegment(v.flowData.pageType)
        // Only this beacon clears the page name; the history beacon below leaves it as BeaconData
        // set it.
        beaconData.pageName = null
        BkRepository.trackEventBeacon(v.bkRepository, "RetentionButton", beaconData)

        // If the inquiry URL check fails, only a reload is requested; otherwise the cached codes
        // are wrapped in an inquiry-input parameter and posted on errorEvent.
        if (!UrlCheckUtil.isInquiryUrlSame(v.getApplication<Application>())) {
            v.reloadEvent.setValue(Event(Unit))
        } else {
            val param = BuyInquiryInputParamDto()
            param.projectCds = v.cachedList
            v.errorEvent.setValue(Event(TransitionData(param)))
        }
    }

    override fun onHistoryClick(item: BaibaiJokenHistoryDto) {
        val marker = KrTopActivity.defaultValue
        val v = activity.viewModel

        val beaconData = BeaconData(KrTopActivity::class.java)
        beaconData.setPageIdSegment(v.flowData.pageType)
        BkRepository.trackEventBeacon(v.bkRepository, "SearchHistoryButton", beaconData)

        // The history entry is turned back into the list parameters it was saved from.
        val param = ConditionHistoryUtil.toBuyListParam(activity, item)

        // Prefecture code falls back to the two-digit todofuken code
        val code = if (item.commutingAreaCd.isNullOrEmpty())
            // Locale.ROOT keeps ASCII digits whatever the device locale is, so a code of 1 becomes
            // "01" and 13 stays "13"; toInt throws if a String code is not numeric.
            String.format(Locale.ROOT, "%02d", item.todofukenCd.toInt())
        else
            item.commutingAreaCd!!

        // The next screen's flow data takes its page type from the restored request's type codes
        // and its prefecture code from the area code chosen above.
        val b = BeaconFlowData()
        b.pageType = BeaconUtil.normalizeCategoryCodes(param.propertyListRequestDto.type)
        b.prefectureCode = code

        v.navigationEvent.setValue(Event(TransitionData(param, b)))
    }
}
