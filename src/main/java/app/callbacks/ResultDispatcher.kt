/*
 * Turns one callback argument into an action on a target, with the action chosen by kind. Each
 * branch casts target to the screen, service, view, view model or live data it expects, and casts
 * the argument to the payload type it expects. ResultDispatcher is itself an (Any?) -> Any?
 * function, so one instance per target/kind pair can be passed wherever such a lambda is accepted.
 * Kind 15 goes to handleDetailResource, which builds the ordered section list for a property
 * detail dialog and calls buildFeatureViewData for the feature section. The return value is Unit
 * except for kind 4, which returns the condition text, and kind 0, which returns null.
 */
package app.callbacks

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import org.apache.commons.lang3.StringUtils
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.home.TutorialActivity
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity
import jp.co.solnevan.android.suumo.legacy.constants.buy.BuyPropertyFeatures
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeOrderRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrConceptRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailRepository
import jp.co.solnevan.android.suumo.legacy.service.MylistSyncService
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailBaseInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCommonDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCompanyInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailFeatureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandBaseInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandFeatureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandPropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandTopSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailNewHousePropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailShopInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailTopSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailUsedHousePropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalRecommendView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.PersonalizeTopViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrTopViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.KrPremiumArticleConceptViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.KrRecommendPropertyDetailDialogViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeHistoryViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeSearchHistoryViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm.RalvoVelConfirmActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity.InputState
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView.FormType
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel.MsInputQuestionOneAnswerFormViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.viewmodel.MsPropertyListMapMenuViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListMenuViewModel
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeCounterView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeHistoryViewModel
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendViewModel
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeSearchHistoryViewModel
import jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist.MelmeNiaStationListActivity
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.adapter.MatchingPropertyConditionsAreaPrefecturesAdapter
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyListConditionTextUtil
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.LanteRiaTimeSelectStationActivity
import calvizo.core.util.DisplayUtil

class ResultDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The suppression covers generic casts such as p1 as List<Nothing> and e as
     * MutableLiveData<Any?>. At runtime these only check the raw type, so a list or live data with
     * the wrong element type passes here and fails later, when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Every branch reads target through this local e, except kind 15, whose helper reads the
        // target field directly.
        val e = target
        // A kind with no branch of its own falls into the final else. That branch treats target as
        // an MsPersonalizeSearchHistoryViewModel and p1 as a Result. An unlisted kind paired with
        // any other target type therefore throws at that cast instead of being ignored.
        when (kind) {
            // syncing is set to true before stopSelf is called, so the flag is already set when
            // the stop request is made. This is the only branch that returns null; every other
            // branch returns Unit or, for kind 4, a text.
            0 -> { val service = e as MylistSyncService; service.syncing = true; service.stopSelf(); return null }
            2 -> {
                // The cast to List<Nothing> is unchecked, so the list can be assigned to the
                // adapter's items whatever its declared element type. No element is inspected
                // here.
                val items = p1 as List<Nothing>
                // The adapter is taken with a safe cast. A recycler view with no adapter, or with
                // an adapter of another class, turns this branch into a no-op instead of throwing.
                val adapter = (e as MatchingPropertyConditionsPrefecturesFragment).binding.recyclerView.adapter as? MatchingPropertyConditionsAreaPrefecturesAdapter
                // items is replaced as a whole with no diffing, so notifyDataSetChanged is needed
                // for every visible row to rebind to the new list.
                adapter?.apply { this.items = items; notifyDataSetChanged() }
            }
            // Builds the summary text for one prefecture condition. The result is the prefecture
            // name alone, the name plus city names, or the name plus the cities that contain its
            // stations. Cities take priority: when both cities and stations are non-empty, only
            // the cities are used. The name from getKukuri1Name starts every result.
            4 -> {
                val prefecture = p1 as MatchingConditionDto.Prefecture
                val util = e as MatchingPropertyListConditionTextUtil
                val name = util.jushoMasterDao.getKukuri1Name(prefecture.code)
                return if (!prefecture.cities.isNullOrEmpty()) {
                    // The separator appears only when citiesText is not empty. For example, with
                    // name "X": a citiesText of "A, B" gives "X | A, B", and an empty citiesText
                    // gives just "X".
                    val citiesText = util.getCityNames(prefecture.code, prefecture.cities ?: emptyList())
                    "$name${" | $citiesText".takeIf { citiesText.isNotEmpty() } ?: ""}"
                } else if (!prefecture.stations.isNullOrEmpty()) {
                    val code = prefecture.code
                    val stations = prefecture.stations ?: emptyList()
                    // cityNames starts empty, and unlike the city branch this one always keeps the
                    // separator. Name "X" whose stations resolve to no city rows therefore yields
                    // "X | ".
                    var cityNames = ""
                    // stations cannot be empty here, because this else-if is entered only when
                    // prefecture.stations is neither null nor empty.
                    if (stations.isNotEmpty()) {
                        // 駅の市区郡コードから市区郡名を引く
                        val cityCodes = ArrayList((util.ensenEkiMasterDao.findByEkiCodes(ArrayList(stations)) as List<EnsenEkiMasterDto>).map { it.shikugunKukuri3Cd }.toSet())
                        // The station rows are first reduced to a set of distinct city codes, so
                        // two stations in one city add that city once. The names are joined with
                        // ", " in the order findByKukuri3CdList returns them, restricted to the
                        // prefecture code.
                        cityNames = util.jushoMasterDao.findByKukuri3CdList(cityCodes, code).joinToString(", ") { it.shikugunKukuri3Nm }
                    }
                    "$name | $cityNames"
                } else {
                    // getKukuri1Name gives "" when no name is found.
                    name
                }
            }
            // Sends back RESULT_OK with a freshly built default CommuteStationDto as the extra.
            // The extra key is the DTO's canonical class name, so the receiving side must read it
            // with that same key. p1 is not read.
            5 -> {
                val activity = e as MelmeNiaStationListActivity
                val intent = Intent().putExtra(CommuteStationDto::class.java.canonicalName, CommuteStationDto())
                // setResult runs before finish; a result set after finish is not delivered with
                // the finishing activity.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            // Gives the same result as kind 5, a default CommuteStationDto under the
            // canonical-name key with RESULT_OK, but the target is a
            // LanteRiaTimeSelectStationActivity.
            6 -> {
                val activity = e as LanteRiaTimeSelectStationActivity
                val intent = Intent().putExtra(CommuteStationDto::class.java.canonicalName, CommuteStationDto())
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            // p1 is the page index to show; it is assigned straight to the pager's currentItem.
            7 -> { val position = p1 as Int; (e as TutorialActivity).viewPager.currentItem = position }
            // which is the index of the chosen entry in a four-entry list. It must follow the
            // order of the labels built below, or the wrong action runs; for example, index 2
            // selects the replace_ms_frk label.
            8 -> {
                val which = p1 as Int
                val activity = e as RecommendListActivity
                // The index is first mapped to its label, and the label is then matched again in
                // the when below. An index outside 0..3 throws IndexOutOfBoundsException while the
                // list is indexed.
                val option = listOf(
                    activity.getString(R.string.label_recommend_list_replace_no_image),
                    activity.getString(R.string.label_recommend_list_replace_land),
                    activity.getString(R.string.label_recommend_list_replace_ms_frk),
                    activity.getString(R.string.label_recommend_list_remove_menu)
                )[which]
                // Each editing branch changes only propertyItems[0] in place, then rebuilds the
                // whole item list through buildItemVariables and submits it, so the change reaches
                // the adapter. An empty propertyItems list throws in any of the first three
                // branches.
                when (option) {
                    // Clears both kanigazo and kanigazoB on the first item before the list is
                    // rebuilt.
                    activity.getString(R.string.label_recommend_list_replace_no_image) -> { activity.propertyItems[0].kanigazo = ""; activity.propertyItems[0].kanigazoB = ""; activity.adapter.submitList(activity.buildItemVariables(activity.propertyItems)) }
                    // Acts only when the first item's shubetsu equals "030". For any other
                    // shubetsu this choice changes nothing and submits nothing.
                    activity.getString(R.string.label_recommend_list_replace_land) -> { if (activity.propertyItems[0].shubetsu == "030") { activity.propertyItems[0].kenchikujokenFlg = "1"; activity.adapter.submitList(activity.buildItemVariables(activity.propertyItems)) } }
                    // Acts only when isKr is true. It appends the literal code to kikaku, treating
                    // a null kikaku as empty, so choosing this entry twice appends the code twice.
                    activity.getString(R.string.label_recommend_list_replace_ms_frk) -> { if (activity.isKr) { activity.propertyItems[0].kikaku = (activity.propertyItems[0].kikaku ?: "") + "N021001"; activity.adapter.submitList(activity.buildItemVariables(activity.propertyItems)) } }
                    // Only hides inspectionView; propertyItems and the adapter are left as they
                    // are.
                    activity.getString(R.string.label_recommend_list_remove_menu) -> { activity.binding.inspectionView.visibility = View.GONE }
                }
            }
            // p1 is cast to Boolean and forwarded unchanged to the listener's
            // onCarouselVisibilityChanged.
            9 -> { val visible = p1 as Boolean; (e as MylistMapCarouselView.ActionListener).onCarouselVisibilityChanged(visible) }
            // Shows a fixed alert whose title and body come from the mylist limit strings, read
            // through the view's context. The dialog is shown on the view's activity with the tag
            // "alert". p1 is not read.
            10 -> {
                val e0 = e as NewArrivalRecommendView
                val title = e0.context.getString(R.string.label_common_mylist_limit_dialog_title)
                val body = e0.context.getString(R.string.label_common_mylist_limit_dialog_body)
                AlertDialogFragmentX.Manager("alert", title, body).show(e0.activity)
            }
            11 -> {
                // A null resource returns Unit before target is cast, so nothing is published.
                val resource = p1 as Resource<*>? ?: return Unit
                val e0 = e as PersonalizeTopViewModel
                // Only statuses -1 and 1 act. For any other status, resultLiveData keeps its
                // previous value.
                when (resource.status) {
                    -1 -> { e0.resultLiveData.setValue(Resource.ofStatus<Any>(-1)) }
                    // A status-1 resource with null data returns early and publishes nothing.
                    // Otherwise only contentsOrderResponseDto is published, wrapped by
                    // Resource.ofData, not the whole ContentsOrderDto.
                    1 -> { val datas = resource.data as PersonalizeOrderRepository.ContentsOrderDto? ?: return Unit; e0.resultLiveData.setValue(Resource.ofData(datas.contentsOrderResponseDto)) }
                }
            }
            // The integer is posted as its decimal string, so 3 becomes "3". postValue can be
            // called from any thread; several posts made before the main thread runs deliver only
            // the last one.
            12 -> { val it = p1 as Int; (e as KrTopViewModel).pendingEvent.postValue(it.toString()) }
            13 -> {
                val result = p1 as Result<*>
                // A success posts the unwrapped data. Every other result posts the Int 0 into the
                // same live data, so a 0 there marks a non-success rather than a payload.
                val liveData = e as MutableLiveData<Any?>
                if (result is Result.Success<*>) liveData.postValue(result.data) else liveData.postValue(0)
            }
            14 -> {
                val result = p1 as Result<*>
                val model = e as KrPremiumArticleConceptViewModel
                if (result is Result.Success<*>) {
                    // Every occurrence of the {$KR_PREMIUM_DOMAIN} placeholder in the fetched HTML
                    // is replaced with the string resource read through getViewModelString before
                    // the HTML is embedded.
                    val html = (result.data as KrConceptRepository.ConceptPageData).htmlString.replace("{\$KR_PREMIUM_DOMAIN}", model.getViewModelString(R.string.suumo_url))
                    // The HTML is wrapped in a fixed, non-zoomable viewport page. The body gets a
                    // bottom padding of 52 dp, converted to pixels by DisplayUtil against the
                    // application, and trimIndent strips the common leading indentation of the
                    // template.
                    model.conceptPage.value = (
                        """
            <html>
                <head>
                    <meta id="viewport" name="viewport" content="width=device-width,user-scalable=no,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0">
                </head>
                <body style='padding-bottom: ${DisplayUtil.dpToPx(52, model.getApplication<Application>())}px;'>
                    $html
                </body>
            </html>
            """.trimIndent()
                    )
                } else {
                    // Only Result.Error fires errorEvent. Any other non-success result, such as
                    // loading, is ignored.
                    if (result !is Result.Error) return Unit
                    model.errorEvent.setValue(Event(Unit))
                }
            }
            // The helper returns Unit on every path, and that value is returned here directly,
            // without reaching the shared return at the end of invoke.
            15 -> return handleDetailResource(p1)
            16 -> {
                val it = p1 as Result<*>
                val model = e as PersonalizeHistoryViewModel
                // On success, reservedProjectMap records one reservation URL per projectCd. Only
                // results whose sokujiYoyakuFlg is "1" and that carry both a non-empty projectCd
                // and a non-empty URL are recorded. A later result with the same projectCd
                // replaces the earlier URL.
                if (it is Result.Success<*>) {
                    val datas = it.data as QuickVisitInfoResponseDto
                    for (result in datas.resultList) {
                        if (result.sokujiYoyakuFlg == "1") {
                            if (!result.projectCd.isNullOrEmpty() && !result.sokujiYoyakuUrl.isNullOrEmpty()) {
                                model.reservedProjectMap.put(result.projectCd, result.sokujiYoyakuUrl)
                            }
                        }
                    }
                }
                // History is reloaded with true whether or not the fetch succeeded. A failed fetch
                // still loads the history, just without new entries in reservedProjectMap.
                model.loadHistoryItems(true)
            }
            17 -> {
                val it = p1 as Result<*>
                val model = e as PersonalizeSearchHistoryViewModel
                val searchHistory = model.searchHistoryLiveData
                if (it is Result.Success<*>) {
                    val history = it.data as PersonalizeSearchHistoryView.SearchHistory
                    // hasPendingLoad is cleared only by a success whose history has isSaved set. A
                    // success without isSaved, or any failure, leaves the flag as it was.
                    if (model.hasPendingLoad && history.isSaved) model.hasPendingLoad = false
                    searchHistory.postValue(history)
                } else {
                    // A non-success posts null rather than keeping the last history, so observers
                    // receive an explicit empty value.
                    searchHistory.postValue(null)
                }
            }
            18 -> {
                // A null list returns before the view is cast. A view whose adapter is still null
                // drops the list without error, through the safe call.
                val list = p1 as List<Nothing>? ?: return Unit
                (e as MsPropertyDetailRecommendView).adapter?.submitList(list)
            }
            // Only closes the confirm screen; p1 is not read.
            19 -> { (e as RalvoVelConfirmActivity).finish() }
            20 -> {
                // p1 is a Pair of the form type that changed and whether that form now holds a
                // value.
                val pair = p1 as Pair<*, *>
                val formType = pair.first as FormType
                val hasValue = pair.second as Boolean
                val fragment = e as MsInputQuestionOneAnswerFragment
                // Maps each form type to the input step it belongs to. A form type missing from
                // this map makes getValue throw NoSuchElementException in the second when branch
                // below.
                val formStateMap = mapOf(FormType.NAME to InputState.NAME, FormType.RUBY to InputState.RUBY, FormType.MAIL to InputState.MAIL, FormType.ADDRESS to InputState.ADDRESS, FormType.TELNUM to InputState.TELNUM)
                val secondFormType = FormType.ADDRESS
                val thirdFormType = FormType.TELNUM
                val thirdInputState = InputState.TELNUM
                val inputState = fragment.inputState
                when {
                    // Checked first, so it takes precedence over the mapping below. On the TELNUM
                    // step, a change reported by the ADDRESS form also re-runs isInputValid, and
                    // both buttons take that result; hasValue is not used.
                    inputState == thirdInputState && formType == secondFormType -> { fragment.nextButton.isEnabled = fragment.isInputValid(); fragment.confirmButton.isEnabled = fragment.isInputValid() }
                    // Otherwise only the form that matches the current step has any effect. The
                    // TELNUM form re-validates both buttons, and any other matching form just sets
                    // next from hasValue. For example, on the NAME step, (NAME, false) disables
                    // next, while (MAIL, true) changes nothing.
                    inputState == formStateMap.getValue(formType) -> { if (formType == thirdFormType) { fragment.nextButton.isEnabled = fragment.isInputValid(); fragment.confirmButton.isEnabled = fragment.isInputValid() } else { fragment.nextButton.isEnabled = hasValue } }
                }
            }
            21 -> {
                val result = p1 as Result<*>
                val viewModel = e as MsInputQuestionOneAnswerFormViewModel
                // searchingLiveData is switched off before the result is inspected, so searching
                // ends on every path, including failures.
                viewModel.searchingLiveData.setValue(Event(false))
                // A non-success result fires prefectureResetLiveData and leaves the address
                // untouched.
                if (result !is Result.Success<*>) { viewModel.prefectureResetLiveData.setValue(Event(Unit)); return Unit }
                val datas = result.data as ZipSearchResponseDto
                val err = datas.errMsg
                // A success whose errMsg is set reports Pair(false, datas) and returns without
                // touching the address or searchResetLiveData.
                if (!err.isNullOrEmpty()) {
                    viewModel.surveyStateLiveData.setValue(Pair(false, datas))
                } else {
                    // The code starts from the current AddressVariable, or a new one when none is
                    // set. That object is edited in place and then set back, so observers receive
                    // the same object with updated fields.
                    val model = viewModel.addressLiveData.getValue() ?: MsInputQuestionOneAnswerFormView.AddressVariable()
                    model.addressEditable = true
                    // townAddressEdited is the inverse of isSearched at the moment of the search.
                    model.townAddressEdited = !model.isSearched
                    // townAddress is replaced only when ooaza is non-empty, with a null chome
                    // treated as empty. For example, ooaza "X" with chome "1" gives "X1", and with
                    // chome null gives "X". An empty ooaza keeps the previous townAddress.
                    if (!datas.ooaza.isNullOrEmpty()) model.townAddress = datas.ooaza + (datas.chome ?: "")
                    viewModel.addressLiveData.setValue(model)
                    viewModel.searchResetLiveData.setValue(Event(false))
                    // setValue dispatches to active observers synchronously, so when
                    // surveyStateLiveData observers run, addressLiveData already holds the updated
                    // address and searchResetLiveData has already fired.
                    viewModel.surveyStateLiveData.setValue(Pair(true, datas))
                }
            }
            22 -> {
                val resource = p1 as Resource<*>?
                val model = e as MsPropertyListMapMenuViewModel
                // Loading is switched off before the status is read, so it ends for every status
                // and for a null resource.
                model.loadingState.setValue(Event(false))
                // A null resource gives a null status, which matches no branch. Statuses -100 and
                // any unlisted ones only end loading. Each listed error status posts a message
                // string to mapCenter, and the first one formats its string with the literal 20.
                when (resource?.status) {
                    -201 -> { model.mapCenter.setValue(Event(String.format(model.getViewModelString(R.string.msg_common_property_mycondition_limit_error_dialog_body), 20))) }
                    -202 -> { model.mapCenter.setValue(Event(model.getViewModelString(R.string.msg_common_property_mycondition_duplication_error_dialog_body))) }
                    -100 -> {}
                    -301 -> { model.mapCenter.setValue(Event(model.getViewModelString(R.string.msg_common_notice_limit_error_dialog_body))) }
                    -302 -> { model.mapCenter.setValue(Event(model.getViewModelString(R.string.msg_common_notice_duplication_error_dialog_body))) }
                    -303 -> { model.mapCenter.setValue(Event(model.getViewModelString(R.string.msg_common_network_error_dialog_body))) }
                    // Only status 1 reports success, through propertyCount; no message is posted
                    // for it.
                    1 -> { model.propertyCount.setValue(Event(true)) }
                }
            }
            23 -> {
                val resource = p1 as Resource<*>?
                val model = e as MsPropertyListMenuViewModel
                // Same status handling as kind 22, with the same message strings, but loading ends
                // on this view model's loadingState.
                model.loadingState.setValue(Event(false))
                // The error messages go to bookmarkResult instead of mapCenter. As in kind 22, a
                // null resource, -100 or any unlisted status posts nothing beyond ending loading.
                when (resource?.status) {
                    -201 -> { model.bookmarkResult.setValue(Event(String.format(model.getViewModelString(R.string.msg_common_property_mycondition_limit_error_dialog_body), 20))) }
                    -202 -> { model.bookmarkResult.setValue(Event(model.getViewModelString(R.string.msg_common_property_mycondition_duplication_error_dialog_body))) }
                    -100 -> {}
                    -301 -> { model.bookmarkResult.setValue(Event(model.getViewModelString(R.string.msg_common_notice_limit_error_dialog_body))) }
                    -302 -> { model.bookmarkResult.setValue(Event(model.getViewModelString(R.string.msg_common_notice_duplication_error_dialog_body))) }
                    -303 -> { model.bookmarkResult.setValue(Event(model.getViewModelString(R.string.msg_common_network_error_dialog_body))) }
                    // Status 1 posts true to shareResult; no other status touches it.
                    1 -> { model.shareResult.setValue(Event(true)) }
                }
            }
            // p1 is the URL string. IntentUtil.createWebIntent turns it into an intent, and the
            // counter view's activity starts it.
            24 -> { val it = p1 as String; (e as MsPersonalizeCounterView).activity.startActivity(IntentUtil.createWebIntent(it)) }
            25 -> {
                val it = p1 as TransitionData<*>
                val view = e as MsPersonalizeRecommendReportView
                // The detail screen's parameter DTO is taken from the TransitionData and passed
                // into the intent by createParcelableIntent.
                val intent = IntentUtil.createParcelableIntent(view.activity, MsPropertyDetailActivity::class.java, it.paramDto)
                // putClearData writes the flow into the intent before startActivity. The intent is
                // sent when startActivity runs, so data added after that call would not reach the
                // launched screen.
                BeaconFlowManager.putClearData(intent, it.flow)
                view.activity.startActivity(intent)
            }
            26 -> {
                val it = p1 as Result<*>
                val model = e as MsPersonalizeHistoryViewModel
                // quickVisitInfo is replaced only on success; a failure keeps the previous value.
                if (it is Result.Success<*>) { model.quickVisitInfo = it.data as QuickVisitInfoResponseDto }
                // History is shown with true on every outcome, success or not.
                model.showHistoryItems(true)
            }
            27 -> {
                val it = p1 as Result<*>
                val model = e as MsPersonalizeRecommendViewModel
                val resultData = model.resultData
                // A loading result is posted as it is and ends the branch. The remaining outcomes
                // use setValue, which must be called on the main thread.
                if (it is Result.Loading) { resultData.postValue(it); return Unit }
                when {
                    // A success counts only when both properties and items are non-empty. It then
                    // stores recommendData and publishes the items built by createRecommendItems.
                    // A failure, or a success with an empty list, publishes Success(emptyList()),
                    // so this branch never publishes a Result.Error.
                    it is Result.Success<*> && (it.data as MsPersonalizeRecommendRepository.RecommendData).properties.isNotEmpty() && (it.data as MsPersonalizeRecommendRepository.RecommendData).items.isNotEmpty() -> { model.recommendData = it.data as MsPersonalizeRecommendRepository.RecommendData; resultData.setValue(Result.Success(model.createRecommendItems(model.recommendData))) }
                    else -> { resultData.setValue(Result.Success(emptyList())) }
                }
            }
            else -> {
                // Handles kind 28 and any other unlisted kind. It mirrors kind 17 for a different
                // view model and history type.
                val it = p1 as Result<*>
                val model = e as MsPersonalizeSearchHistoryViewModel
                val searchHistory = model.searchHistoryLiveData
                if (it is Result.Success<*>) {
                    val history = it.data as MsPersonalizeSearchHistoryView.SearchHistory
                    // loaded is reset only by a success whose history is selected; a failure posts
                    // null and leaves loaded unchanged.
                    if (model.loaded && history.selected) model.loaded = false
                    searchHistory.postValue(history)
                } else {
                    searchHistory.postValue(null)
                }
            }
        }
        // Shared return for every branch that did not return earlier, so callers receive Unit.
        return Unit
    }

    /**
     * Turns a detail Resource into the ordered section list posted through loadingEvent. Sections
     * are appended in a fixed order: top, base info, features, description, common description,
     * shop and company. Each optional section is added only when its builder yields non-null.
     * Status -3 fires landEvent, -2 fires shopEvent, and any other status only ends loading.
     */
    private fun handleDetailResource(p1: Any?): Any? {
        // A null resource returns here, before loadingState is touched, so loading stays on in
        // that case.
        val resource = p1 as Resource<*>? ?: return Unit
        val viewModel = target as KrRecommendPropertyDetailDialogViewModel
        val loadingEventLiveData = viewModel.loadingState
        // For any non-null resource, loading ends before the status is read, whatever the status.
        loadingEventLiveData.setValue(Event(false))
        when (resource.status) {
            -3 -> {
                // When projectCd is known, the property is removed from mylist and deleted from
                // history before landEvent fires. A null projectCd skips that cleanup but still
                // fires the event.
                viewModel.projectCd?.also {
                    viewModel.buyMylistRepository.removeMylist(it)
                    viewModel.buyHistoryRepository.deleteHistory(it)
                }
                viewModel.landEvent.setValue(Event(Unit))
            }

            -2 -> {
                // Status -2 only fires shopEvent; unlike -3, nothing is removed from mylist or
                // history.
                viewModel.shopEvent.setValue(Event(Unit))
            }

            1 -> {
                // A success with null data returns without posting loadingEvent, so no section
                // list is delivered for that load.
                val property = resource.data as KrPropertyDetailRepository.Property? ?: return Unit
                // listDetail and detail are stored on the view model before any section is built.
                // They stay set even if no sections follow.
                val propertyListDetail = property.listDetail.also { viewModel.propertyListDetail = it }
                val detail = property.detail.also { viewModel.krDetail = it }

                val sections = mutableListOf<Any>()
                // KrType is built from propertyType together with isFrk. A null propertyType
                // leaves it null, and then no top, base-info, feature or description section is
                // added. In that case only the shop section, which is always added, and the
                // optional company section appear.
                val it = viewModel.propertyType?.let { propertyType ->
                    ParamUtil.KrType(propertyType, propertyListDetail.isFrk)
                }
                if (it != null) {
                    // Land (is030) gets a top section built from detail alone; every other type
                    // also passes the KrType.
                    sections.add(if (it.is030) { KrRecommendPropertyDetailLandTopSection.ViewData(
                        detail) } else { KrRecommendPropertyDetailTopSection.ViewData(it, detail) })
                    // 物件情報セクション
                    val application = viewModel.getApplication<Application>()
                    // Both base-info variants share one infoText pattern but differ in their row
                    // tables. Land gets seven fixed rows. Other types get the name first, then
                    // rows chosen by type, and the location last.
                    sections.add(
                        if (it.is030) {
                            // infoText fills the string's three format arguments in order. They
                            // are torihikiKigenDate, then johoteikyoDateDisp and nextUpdDateDisp,
                            // each of which goes through orDash before this section's formatDate.
                            KrRecommendPropertyDetailLandBaseInfoSection.ViewData(
                                hanbaiJotaiKbn = detail.hanbaiJotaiKbn,
                                infoText = application.getString(
                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_info_text,
                                    detail.torihikiKigenDate.orDash(),
                                    KrRecommendPropertyDetailLandBaseInfoSection.formatDate(
                                        detail.johoteikyoDateDisp.orDash()
                                    ),
                                    KrRecommendPropertyDetailLandBaseInfoSection.formatDate(
                                        detail.nextUpdDateDisp.orDash()
                                    )
                                ),
                                rows = ArrayList(buildList {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = application.getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_property_name
                                            ),
                                            body = detail.bukkenNm.orDash()
                                        )
                                    )
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = application.getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_sale_division_number
                                            ),
                                            body = detail.hanbaiKukakusuDisp.orDash()
                                        )
                                    )
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = application.getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_total_division_number
                                            ),
                                            body = detail.soKukakusuDisp.orDash()
                                        )
                                    )
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = application.getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_location
                                            ),
                                            body = detail.shozaichi.orDash()
                                        )
                                    )
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = application.getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_land_situation
                                            ),
                                            body = detail.tochiJokyo.orDash()
                                        )
                                    )
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = application.getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_construction_completion_date
                                            ),
                                            body = detail.zoseiKanryoDateDisp.orDash()
                                        )
                                    )
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = application.getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_land_right_form
                                            ),
                                            body = detail.tochiKenri.orDash()
                                        )
                                    )
                                })
                            )
                        } else {
                            // Outside land, the row count depends on the type. is011 adds four
                            // rows between name and location, and is020 or is021 adds four other
                            // rows. Any other type adds none, giving 6, 6 or 2 rows in total.
                            KrRecommendPropertyDetailBaseInfoSection.ViewData(
                                hanbaiJotaiKbn = detail.hanbaiJotaiKbn,
                                infoText = application.getString(
                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_info_text,
                                    detail.torihikiKigenDate.orDash(),
                                    KrRecommendPropertyDetailBaseInfoSection.formatDate(
                                        detail.johoteikyoDateDisp.orDash()
                                    ),
                                    KrRecommendPropertyDetailBaseInfoSection.formatDate(detail.nextUpdDateDisp.orDash())
                                ),
                                rows = ArrayList(buildList {
                                    // 物件名 行固定
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = application.getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_property_name
                                            ),
                                            body = detail.bukkenNm.orDash()
                                        )
                                    )
                                    // is011 is tested first, so when it is true the is020/is021
                                    // rows are skipped even if those flags are also true.
                                    if (it.is011) {
                                        // 所在地（階）行に表示する値
                                        val bukkenFloor = detail.shozaikaiKozoKaidate.orDash()
                                        add(
                                            KrRecommendPropertyDetailInfoTable.TextRow(
                                                head = application.getString(
                                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_location_floor
                                                ),
                                                body = bukkenFloor
                                            )
                                        )
                                        add(
                                            KrRecommendPropertyDetailInfoTable.TextRow(
                                                head = application.getString(
                                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_site_right_form
                                                ),
                                                body = detail.shikichiKenri.orDash()
                                            )
                                        )
                                        add(
                                            KrRecommendPropertyDetailInfoTable.TextRow(
                                                head = application.getString(
                                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_other_area
                                                ),
                                                body = detail.sonotaMensekiDisp.orDash()
                                            )
                                        )
                                        add(
                                            KrRecommendPropertyDetailInfoTable.TextRow(
                                                head = application.getString(
                                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_completion_date
                                                ),
                                                body = detail.kanseiDateDisp.orDash()
                                            )
                                        )
                                    }
                                    // 土地面積、建物面積、竣工時期、土地権利形態 行追加
                                    else if (it.is020 || it.is021) {
                                        add(
                                            KrRecommendPropertyDetailInfoTable.TextRow(
                                                head = application.getString(
                                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_land_area
                                                ),
                                                body = detail.tochiMensekiDisp.orDash()
                                            )
                                        )
                                        add(
                                            KrRecommendPropertyDetailInfoTable.TextRow(
                                                head = application.getString(
                                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_building_area
                                                ),
                                                body = detail.tatemonoMensekiDisp.orDash()
                                            )
                                        )
                                        add(
                                            KrRecommendPropertyDetailInfoTable.TextRow(
                                                head = application.getString(
                                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_completion_date
                                                ),
                                                body = detail.kanseiDateDisp.orDash()
                                            )
                                        )
                                        add(
                                            KrRecommendPropertyDetailInfoTable.TextRow(
                                                head = application.getString(
                                                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_land_right_form
                                                ),
                                                body = detail.tochiKenri.orDash()
                                            )
                                        )
                                    }
                                    // 所在地 行追加
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = application.getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_location
                                            ),
                                            body = detail.shozaichi.orDash()
                                        )
                                    )
                                })
                            )
                        }
                    )
                    // 特長セクション
                    when {
                        // buildFeatureViewData returns null when there are no features, and the
                        // ?.let below then adds nothing. Land and the other types differ only in
                        // the ViewData class that wraps the rows.
                        it.is030 -> {
                            buildFeatureViewData(detail) { KrRecommendPropertyDetailLandFeatureSection.ViewData(ArrayList(it)) }
                        } else -> {
                            buildFeatureViewData(detail) { KrRecommendPropertyDetailFeatureSection.ViewData(ArrayList(it)) }
                        }
                    }?.let(sections::add)

                    // 物件内容セクション
                    fun getApplication() = viewModel.getApplication<Application>()
                    // The description section is chosen by the first true flag, in the order
                    // is011, is020, is021, is030. When no flag is true it is null and nothing is
                    // added.
                    when {
                        it.is011 -> {
                            // Rows whose body goes through orDash are always present. Rows built
                            // from a nullable field with ?.let appear only when that field is
                            // non-null, so an empty string still produces a row here.
                            KrRecommendPropertyDetailPropertyDescriptionSection.ViewData(ArrayList(buildList {
                                add(
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_most_price_range
                                        ),
                                        body = detail.saitaKakakutaiDisp.orDash()
                                    )
                                )
                                add(
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_management_expense
                                        ),
                                        body = detail.kanrihiDisp.orDash()
                                    )
                                )
                                add(
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_repair_reserve
                                        ),
                                        body = detail.shuzenTsumitatekinDisp.orDash()
                                    )
                                )
                                detail.shuzenTsumitateKikinDisp?.let {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_repair_reserve_fund
                                            ),
                                            body = it
                                        )
                                    )
                                }
                                detail.shohiyoDisp?.let {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_expenses
                                            ),
                                            body = it
                                        )
                                    )
                                }
                                detail.hanbaiScheduleDisp?.let {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_sale_schedule
                                            ),
                                            body = it
                                        )
                                    )
                                }
                                detail.hanbaiKosuDisp?.let {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_sale_houses_number
                                            ),
                                            body = it
                                        )
                                    )
                                }
                                add(
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_total_houses_number
                                        ),
                                        body = detail.soKosuDisp.orDash()
                                    )
                                )
                                add(
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_occupancy_date
                                        ),
                                        body = detail.nyukyoDateDisp.orDash()
                                    )
                                )
                                detail.muki?.let {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_orientation
                                            ),
                                            body = it
                                        )
                                    )
                                }
                                detail.seko?.let {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_construction
                                            ),
                                            body = it
                                        )
                                    )
                                }
                                detail.reform?.let {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_reform
                                            ),
                                            body = it
                                        )
                                    )
                                }
                                detail.sonotaSeigenJiko?.let {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_other_limitations
                                            ),
                                            body = it
                                        )
                                    )
                                }
                                detail.sonotaGaiyoTokkiJiko?.let {
                                    add(
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_other_description
                                            ),
                                            body = it
                                        )
                                    )
                                }
                            }))
                        }
                        it.is020 -> {
                            // The new-house description takes occupancy date and area use as
                            // separate fields. listOfNotNull drops each row whose nullable source
                            // is null, and the remaining rows keep their written order.
                            KrRecommendPropertyDetailNewHousePropertyDescriptionSection.ViewData(
                                occupancyDate = detail.nyukyoDateDisp,
                                areaUse = detail.yotoChiiki,
                                rows = listOfNotNull(
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_most_price_range
                                        ),
                                        body = detail.saitaKakakutaiDisp.orDash()
                                    ),
                                    detail.shohiyoDisp?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_expenses
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.hanbaiScheduleDisp?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_sale_schedule
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.hanbaiKosuDisp?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_sale_houses_number
                                            ),
                                            body = it
                                        )
                                    },
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_total_houses_number
                                        ),
                                        body = detail.soKosuDisp.orDash()
                                    ),
                                    detail.shidoFutanDoro?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_private_road_burden
                                            ),
                                            body = it
                                        )
                                    },
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_building_to_land_ratio
                                        ),
                                        body = detail.kenpeiRitsuYosekiRitsuDisp.orDash()
                                    ),
                                    detail.kozoKoho?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_structure_and_method
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.seko?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_construction
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.reform?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_reform
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.chimoku?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_land_category
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.sonotaSeigenJiko?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_other_limitations
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.sonotaGaiyoTokkiJiko?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_other_description
                                            ),
                                            body = it
                                        )
                                    }
                                ),
                                lead = detail.leadBun
                            )
                        }
                        it.is021 -> {
                            // In the used-house variant, privateRoadBurden goes through orDash and
                            // area use is a table row rather than a field. The row labels here
                            // come from the krpropertydetail string set, not the
                            // krrecommendpropertydetail set used by the other variants.
                            KrRecommendPropertyDetailUsedHousePropertyDescriptionSection.ViewData(
                                occupancyDate = detail.nyukyoDateDisp,
                                privateRoadBurden = detail.shidoFutanDoro.orDash(),
                                reform = detail.reform,
                                rows = listOfNotNull(
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_most_price_range
                                        ),
                                        body = detail.saitaKakakutaiDisp.orDash()
                                    ),
                                    detail.shohiyoDisp?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_expenses
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.hanbaiScheduleDisp?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_sale_schedule
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.hanbaiKosuDisp?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_sale_houses_number
                                            ),
                                            body = it
                                        )
                                    },
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_total_houses_number
                                        ),
                                        body = detail.soKosuDisp.orDash()
                                    ),
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_building_to_land_ratio
                                        ),
                                        body = detail.kenpeiRitsuYosekiRitsuDisp.orDash()
                                    ),
                                    detail.kozoKoho?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_structure_and_method
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.seko?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_construction
                                            ),
                                            body = it
                                        )
                                    },
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_area_use
                                        ),
                                        body = detail.yotoChiiki.orDash()
                                    ),
                                    detail.chimoku?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_land_category
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.sonotaSeigenJiko?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_other_limitations
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.sonotaGaiyoTokkiJiko?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_other_description
                                            ),
                                            body = it
                                        )
                                    }
                                ),
                                lead = detail.leadBun
                            )
                        }
                        it.is030 -> {
                            // The land description is the only table that also filters by body.
                            // After listOfNotNull drops the null rows, any row whose body is empty
                            // is removed too, whether its body came from orDash or from a nullable
                            // field.
                            KrRecommendPropertyDetailLandPropertyDescriptionSection.ViewData(
                                kenpeiRitsuYosekiRitsuDisp = detail.kenpeiRitsuYosekiRitsuDisp,
                                shidoFutanDoro = detail.shidoFutanDoro,
                                yotoChiiki = detail.yotoChiiki,
                                rows = ArrayList(listOfNotNull(
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_most_price_range
                                        ),
                                        body = detail.saitaKakakutaiDisp.orDash()
                                    ),
                                    detail.shohiyoDisp?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_expenses
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.hanbaiScheduleDisp?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_sale_schedule
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.hikiwatashiDateDisp?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_delivery_date
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.kenchikuJoken?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_construction_conditions
                                            ),
                                            body = it
                                        )
                                    },
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = getApplication().getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_land_category
                                        ),
                                        body = detail.chimoku.orDash()
                                    ),
                                    detail.sonotaSeigenJiko?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_other_limitations
                                            ),
                                            body = it
                                        )
                                    },
                                    detail.sonotaGaiyoTokkiJiko?.let {
                                        KrRecommendPropertyDetailInfoTable.TextRow(
                                            head = getApplication().getString(
                                                R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_other_description
                                            ),
                                            body = it
                                        )
                                    }
                                ).filter { it.body.isNotEmpty() }),
                                lead = detail.leadBun
                            )
                        }
                        else -> null
                    }?.let(sections::add)
                }

                // commonKrType is computed the same way as the KrType above, so a null propertyType also
                // leaves commonKrType null and skips the common section.
                val application1 = viewModel.getApplication<Application>()
                val commonKrType = viewModel.propertyType?.let { propertyType ->
                    ParamUtil.KrType(propertyType, propertyListDetail.isFrk)
                }

                // Only is011 gets the common description section, with four fixed rows and the
                // lead text. Any other type, or a null type, yields null, and nothing is added.
                val commonViewData = when {
                    commonKrType?.is011 == true -> {
                        KrRecommendPropertyDetailCommonDescriptionSection.ViewData(
                            rows = listOf(
                                KrRecommendPropertyDetailInfoTable.TextRow(
                                    head = application1.getString(
                                        R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_site_area
                                    ),
                                    body = detail.shikichiMensekiDisp.orDash()
                                ),
                                KrRecommendPropertyDetailInfoTable.TextRow(
                                    head = application1.getString(
                                        R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_site_right_form
                                    ),
                                    body = detail.shikichiKenri.orDash()
                                ),
                                KrRecommendPropertyDetailInfoTable.TextRow(
                                    head = application1.getString(
                                        R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_area_use
                                    ),
                                    body = detail.yotoChiiki.orDash()
                                ),
                                KrRecommendPropertyDetailInfoTable.TextRow(
                                    head = application1.getString(
                                        R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_parking
                                    ),
                                    body = detail.chushajoDisp.orDash()
                                )
                            ),
                            leadText = detail.leadBun
                        )
                    }

                    else -> null
                }
                commonViewData?.let(sections::add)

                // The shop section itself is always built. Each of its parts is null when it has
                // nothing to show, except contactInformation, which is always present even when
                // its contact is null.
                val shopInfoViewData = run {
                    val shopAvailableFeatures = KrRecommendPropertyDetailShopInfoSection.featureLabels

                    val shopInformation = when {
                        // The top block is dropped only when logo URL, name and catch are all null
                        // or blank. Otherwise a blank name or catch is passed on as null, while
                        // the logo URL is passed on as it is.
                        detail.tenpoLogoGazoUrl.isNullOrBlank() && detail.tenpoNm.isNullOrBlank() && detail.tenpoCatch.isNullOrBlank() -> null
                        else -> KrRecommendPropertyDetailShopInfoSection.ViewData.TopInformation(
                            shopLogoImageUrl = detail.tenpoLogoGazoUrl,
                            shopName = detail.tenpoNm?.takeIf(String::isNotBlank),
                            shopCatch = detail.tenpoCatch?.takeIf(String::isNotBlank)
                        )
                    }
                    val contactInformation = KrRecommendPropertyDetailShopInfoSection.ViewData.ContactInformation(
                        contact = detail.toiawaseTelDisp?.removePrefix("TEL：")?.takeIf(String::isNotBlank)?.let {
                            KrRecommendPropertyDetailShopInfoSection.ViewData.ContactInformation.Contact(
                                no = listOfNotNull(
                                    detail.toiawaseTelDisp?.removePrefix("TEL：")?.takeIf(String::isNotBlank),
                                    detail.toiawaseTelDaihyoBlock,
                                    detail.toiawaseTelFreeBlock
                                ).joinToString("")
                            )
                        },
                        openingHoursAndRegularHoliday = detail.tenpoHosoku.orDash()
                    )
                    // features keeps only entries that appear in featureLabels, in their source
                    // order, and an empty result becomes null. The whole feature block is dropped
                    // when neither a review nor any feature remains.
                    val shopFeatureAndQuality = KrRecommendPropertyDetailShopInfoSection.ViewData.ShopFeature(
                        review = detail.tempoKuchikomiDispFlg.takeIf { it == "1" && !propertyListDetail.isFrk }?.let {
                            KrRecommendPropertyDetailShopInfoSection.ViewData.ShopFeature.Review(
                                scoreText = detail.tempoSogoScore?.toFloatOrNull()?.takeIf { it != 0.0f }?.toString() ?: "-",
                            )
                        },
                        features = detail.tenpoTokuchoList?.filter { e -> shopAvailableFeatures.contains(e) }.takeIf { e -> !e.isNullOrEmpty() }?.let { ArrayList(it) }
                    ).takeIf { it.review != null || !it.features.isNullOrEmpty() }

                    // The coordinates come from tenpoIdo and tenpoKeido. They are kept only when
                    // parsing succeeds and isValidLatLng accepts the pair; otherwise latLng is
                    // null.
                    val latLng = GeoUtil.parseAndConvertLatLng(detail.tenpoIdo, detail.tenpoKeido)
                        .takeIf { latLng -> latLng != null && GeoUtil.isValidLatLng(latLng.latitude, latLng.longitude) }
                    val shopAccess = KrRecommendPropertyDetailShopInfoSection.ViewData.ShopAccess(
                        location = detail.tenpoShozaichi,
                        station = detail.tenpoMoyoriEki,
                        wideMapImage = detail.tenpoKoikichizuGazoUrl,
                        detailMapImage = detail.tenpoShosaichizuGazoUrl,
                        shopDetailMap = latLng
                    ).takeIf {
                        // The access block is kept when any text or image field is non-blank or
                        // when valid coordinates exist. A blank field is still passed through when
                        // another field qualifies.
                        !it.location.isNullOrBlank() || !it.station.isNullOrBlank() ||
                                !it.wideMapImage.isNullOrBlank() || !it.detailMapImage.isNullOrBlank() ||
                                latLng != null
                    }
                    // The staff block needs a non-empty name. A non-blank tantoshaNenrei is
                    // appended after " / ", so "A" with "30" gives "A / 30" and with a blank value
                    // just "A". The other blank staff texts become null.
                    val propertyStaff = detail.tantoshaNm.takeIf { !it.isNullOrEmpty() }?.let { name ->
                        KrRecommendPropertyDetailShopInfoSection.ViewData.PropertyStaff(
                            imageUrl = detail.tantoshaGazoUrl,
                            nameAndAge = name.plus(detail.tantoshaNenrei?.takeIf { it.isNotBlank() }?.let { " / $it" }.orEmpty()),
                            experience = detail.tantoshaGyokaiKeiken?.takeIf(String::isNotBlank),
                            salesResult = detail.tantoshaBaikyakuJissekiSu?.takeIf(String::isNotBlank),
                            staffComment = detail.tantoshaComment?.takeIf(String::isNotBlank),
                            aboutProperty = detail.tantoshaBukkenComment?.takeIf(String::isNotBlank)
                        )
                    }
                    KrRecommendPropertyDetailShopInfoSection.ViewData(
                        topInformation = shopInformation,
                        contactInformation = contactInformation,
                        shopFeature = shopFeatureAndQuality,
                        shopAccess = shopAccess,
                        propertyStaff = propertyStaff
                    )
                }
                // Added without any condition, so every status-1 load with data posts at least the
                // shop section.
                sections.add(shopInfoViewData)

                // 会社情報セクション
                val application2 = viewModel.getApplication<Application>()
                // The company section exists only when some entry has a non-blank kaishaGaiyoDisp.
                // Its one row joins every non-null kaishaGaiyoDisp with newlines, blank ones
                // included, so ["A", null, " "] gives "A\n ".
                detail.kaishaJohoList?.firstOrNull { !it.kaishaGaiyoDisp.isNullOrBlank() }?.let {
                    KrRecommendPropertyDetailCompanyInfoSection.ViewData(rows = ArrayList(buildList {
                        detail.kaishaJohoList
                            ?.mapNotNull { it.kaishaGaiyoDisp }?.joinToString("\n")?.takeIf { it.isNotBlank() }?.let {
                                add(
                                    KrRecommendPropertyDetailInfoTable.TextRow(
                                        head = application2.getString(
                                            R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection_company_description
                                        ),
                                        body = it
                                    )
                                )
                            }
                    }))
                }?.let(sections::add)
                // 結果送信
                viewModel.loadingEvent.setValue(Event(sections))
            }
        }
        // Every path through this helper ends in Unit, either here or at an early return, and
        // invoke returns it for kind 15.
        return Unit
    }

    /**
     * Builds the feature table from tokuchoPickup and passes the rows to create, returning
     * whatever create returns. When there are no usable features, create is not called and the
     * result is null.
     */
    private fun buildFeatureViewData(
        detail: KrDetailResponseDto,
        create: (rows: List<KrRecommendPropertyDetailInfoTable.TextRow>) -> Any?
    ): Any? {
        // 特長
        val propertyFeatures = detail.tokuchoPickup?.let {
            // tokuchoPickup is split on " / ", so "A / B" gives ["A", "B"]. When the first piece
            // is null or empty, no features are used at all.
            val propertyFeatureArray =
                it.split(" / ").takeIf { features -> !features.getOrNull(0).isNullOrEmpty() }

            // groupFeaturesByCategory yields key/value pairs, and each pair becomes one row with
            // the key as head and the values joined with "、". A group of X and Y shows "X、Y". The
            // casts of key to String and of value to Iterable throw if the grouping holds other
            // types.
            propertyFeatureArray?.let { features ->
                BuyPropertyFeatures.groupFeaturesByCategory(features.toTypedArray()).map { (key, value) ->
                    KrRecommendPropertyDetailInfoTable.TextRow(
                        head = key as String,
                        body = StringUtils.join(value as Iterable<*>, "、")
                    )
                }
            }
        }?.takeIf { it.isNotEmpty() }
        // The takeIf above turns an empty grouping into null, so create only ever receives a
        // non-empty row list.
        return if (propertyFeatures != null) create(propertyFeatures) else null
    }
}
