/*
 * Handles three kinds of callback in one function object, chosen by the integer branch. Branches 0
 * and 1 act on MsPropertyListMapActivity after the Play Services and master update check and after
 * a notice is added. Any other branch processes the Result of a property list fetch for
 * MsPropertyListMapViewModel. On success it appends items to viewModel.responseItems and sends
 * beacons, logging the search query only for page "1". It then advances requestDto.page in place,
 * so reusing the same request fetches the next page. Finally it posts SUCCESS directly or lets
 * QuickVisitHandler build it once quick visit info arrives.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map

import android.net.Uri

import androidx.lifecycle.Observer

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.list.QuickVisitHandler
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.viewmodel.MsPropertyListMapMenuViewModel

/**
 * owner and extra are untyped, and each branch casts them without checking. Branches 0 and 1 need
 * the activity and a MsPropertyListMapMenuViewModel; any other branch needs the list view model
 * and a PropertyListRequestDto, otherwise a ClassCastException is thrown.
 */
class MsPropertyListMapResultHandler(
    val branch: Int,
    val owner: Any,
    val extra: Any,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any =
        when (branch) {
        0 -> {
                val activity = owner as MsPropertyListMapActivity
                // When showPlayServicesErrorIfUnavailable returns true, nothing else in this
                // branch runs.
                if (MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError").not()) {
                    // If isForcedMasterUpdateRequired returns false, a master update event is
                    // emitted; if it returns true, the menu view model re-fetches the property
                    // count instead.
                    if (!MasterUpdateUtil.isForcedMasterUpdateRequired(activity.applicationContext)) {
                        activity.viewModel.masterUpdateEvent.setValue(Event(Unit))
                    } else {
                        val viewModel = extra as MsPropertyListMapMenuViewModel
                        viewModel.fetchPropertyCount()
                    }
                }
                Unit
            }
            1 -> {
                val activity = owner as MsPropertyListMapActivity
                // Only the toast text depends on the notice setting; updateConditionState runs in
                // both cases.
                if (MyconditionUtil.isNoticeEnabled(activity.applicationContext)) {
                    SuumoViewUtil.showToast(
                        activity.applicationContext,
                        0,
                        activity.getString(R.string.label_common_notice_add_success_with_push)
                    )
                } else {
                    SuumoViewUtil.showToast(
                        activity.applicationContext,
                        0,
                        activity.getString(R.string.label_common_notice_add_success)
                    )
                }
                val viewModel = extra as MsPropertyListMapMenuViewModel
                viewModel.updateConditionState()
                Unit
            }
            else -> {
                // value must be a Result, so a null value makes this cast throw.
                val result = value as Result<*>
                val viewModel = owner as MsPropertyListMapViewModel
                val requestDto = extra as PropertyListRequestDto
                val state = viewModel.state
                val analytics = viewModel.analytics
                when (result) {
                    is Result.Error -> {
                        // Error code 2 becomes ERROR and every other code becomes FAILED, which
                        // lets the screen tell the two apart.
                        if (result.code == 2) {
                            state.postValue(MsPropertyListMapVariables.State.ERROR)
                        } else {
                            state.postValue(MsPropertyListMapVariables.State.FAILED)
                        }
                        // The page is compared as the string "1", so -1 is reported as the initial
                        // fetch result only for the first page.
                        if (requestDto.page == "1") {
                            analytics.sendInitialFetch(-1)
                        }
                    }
                    is Result.Success -> {
                        val response = result.data as PropertyListResponseDto
                        val items = response.item
                        val totalhits = response.totalhits
                        val properties = viewModel.responseItems
                        // The size is captured before appending, so later steps know where the new
                        // rows start: 20 stored rows plus 20 new ones gives previousSize 20.
                        val previousSize = properties.size
                        if (!items.isNullOrEmpty()) {
                            properties.addAll(items)
                        }
                        // The beacon is sent only when totalhits is above zero, with one
                        // NcParam.Entry per response item; a null item list adds no entries.
                        if (totalhits > 0) {
                            val beaconData = MsPropertyListMapAnalytics.createBeaconData().apply {
                                addParam(
                                    NcParam().apply {
                                        response.item?.map { add(NcParam.Entry(it.projectCd)) }
                                    }
                                )
                            }
                            BkRepository.trackEventBeacon(analytics.bkRepository, "SarayomiProperty", beaconData)
                        }
                        val isFirst: Boolean
                        if (requestDto.page == "1") {
                            // A missing prefecture code becomes "", which is then sent as TA "00".
                            val ta = viewModel.flowData.prefectureCode ?: ""
                            // rebuild the request as a query string for the search log
                            val builder = Uri.Builder()
                            for (param in requestDto.toParam()) {
                                builder.appendQueryParameter(param.name, param.value)
                            }
                            builder.appendQueryParameter("TA", if (ta.length == 0) "00" else ta)
                            // Each station adds its own RNEK parameter with its colons removed, so
                            // "12:34" is sent as "1234".
                            for (station in requestDto.station) {
                                builder.appendQueryParameter("RNEK", station.replace(":", ""))
                            }
                            try {
                                // The built query string is URL-encoded once more as a single
                                // value; a null query gives a null search_param.
                                val query = if (builder.build().query != null) {
                                    URLEncoder.encode(builder.build().query, "UTF-8")
                                } else {
                                    null
                                }
                                val repository = analytics.bkRepository
                                val beaconData = MsPropertyListMapAnalytics.createBeaconData()
                                    .apply { addParam(Param("search_param", query)) }
                                BkRepository.trackEventBeacon(repository, "SearchQuery", beaconData)
                            } catch (e: UnsupportedEncodingException) {
                                // the search query is not logged
                            }
                            analytics.sendInitialFetch(totalhits)
                            isFirst = true
                        } else {
                            isFirst = false
                        }
                        // advance to the next page for the following request
                        val page = requestDto.page
                        // The page is incremented in place, with a null page read as "0": null
                        // becomes "1" and "1" becomes "2". A non-numeric page throws
                        // NumberFormatException.
                        requestDto.page = ((page ?: "0").toInt() + 1).toString()
                        // The last page is reached once lasthit is at least totalhits, for example
                        // lasthit 40 with totalhits 40.
                        val isLast = response.lasthit >= response.totalhits
                        if (!items.isNullOrEmpty()) {
                            // condominium projects without a quick visit flag need their quick visit info fetched
                            val quickVisitTargets = items.filter {
                                it.isMs() && !it.isObi() &&
                                        (it.raihouyoyakuDispFlg.isNullOrEmpty() || it.raihouyoyakuDispFlg == "0")
                            }
                            if (quickVisitTargets.isNotEmpty()) {
                                val msProjectCds = quickVisitTargets.map { it.projectCd }
                                val quickVisitRequest = QuickVisitInfoRequestDto(
                                    msProjectCds,
                                    daysCount = QuickVisitInfoRequestDto.TWO_WEEK
                                )
                                val quickVisitInfo = viewModel.propertyRepository.getQuickVisitInfoLiveData(quickVisitRequest)
                                // QuickVisitHandler receives the same arguments buildSuccessState
                                // takes, so the success state is built only after the quick visit
                                // info is emitted.
                                val quickVisitHandler =
                                    QuickVisitHandler(viewModel, items, totalhits, previousSize, isFirst, isLast)
                                quickVisitInfo.observeForever(Observer { quickVisitHandler(it) })
                            } else {
                                // With no targets, the success state is built immediately from the
                                // new items.
                                viewModel.buildSuccessState(items, totalhits, previousSize, isFirst, isLast)
                            }
                        } else {
                            // An empty page still posts SUCCESS, keeping totalhits and the first
                            // and last flags while carrying no pins or items.
                            state.postValue(
                                MsPropertyListMapVariables.State.SUCCESS(
                                    emptyList(),
                                    emptyList(),
                                    totalhits,
                                    isFirst,
                                    isLast
                                )
                            )
                        }
                    }
                    else -> {
                        // Any other Result subtype is treated like error code 2.
                        state.postValue(MsPropertyListMapVariables.State.ERROR)
                        if (requestDto.page == "1") {
                            analytics.sendInitialFetch(-1)
                        }
                    }
                }
                Unit
            }
        }

}
