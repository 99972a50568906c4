/*
 * Backs a vertical photo gallery screen for a single project. When the observed lifecycle reaches
 * ON_CREATE, it raises loadingState and sends a page-view beacon. It also starts a coroutine that
 * prefetches every photo URL through Picasso, then publishes the photo rows plus one trailing
 * action row and drops loadingState. User actions build destination parameter DTOs from paramDto
 * and post them, wrapped in Event and TransitionData, to the LiveData for that destination. All
 * coroutines run on the main dispatcher under one SupervisorJob that onCleared cancels.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto

import android.app.Application
import android.text.Html
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.salesforce.marketingcloud.SharedHelpers
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Reads paramDto in every method, so paramDto must hold the screen's parameters before the
 * lifecycle event fires or any action method is called.
 */
@OpenForTesting
open class VerticalPhotoViewModel(
    application: Application,
    val bkRepository: BkRepository,
    preferenceConfig: PreferenceConfig
) : BaseViewModel<VerticalPhotoParamDto>(application), LifecycleObserver, CoroutineScope {

    /**
     * Set to true when onCreate starts and to false only after photoItems has been published.
     */
    val loadingState: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * Holds one PhotoItemVariable per photo, in paramDto order, followed by exactly one
     * ActionItemVariable, which is why the element type is Any.
     */
    val photoItems: MutableLiveData<List<Any>> = MutableLiveData()
    /**
     * Each transition LiveData below is written by only one branch of the open methods, so the
     * screen can map each one to one destination.
     */
    val buyDetailTransition: MutableLiveData<Event<TransitionData<*>>> = MutableLiveData()
    val otherDetailTransition: MutableLiveData<Event<TransitionData<*>>> = MutableLiveData()
    val msDetailTransition: MutableLiveData<Event<TransitionData<*>>> = MutableLiveData()
    val buyInquiryTransition: MutableLiveData<Event<TransitionData<*>>> = MutableLiveData()
    val ralvoVelTransition: MutableLiveData<Event<TransitionData<*>>> = MutableLiveData()
    val buyVisitTransition: MutableLiveData<Event<TransitionData<*>>> = MutableLiveData()
    val msQuickVisitTransition: MutableLiveData<Event<TransitionData<*>>> = MutableLiveData()
    val prefetchStatus = MutableLiveData<Event<Any>>()
    val pendingEvent = MutableLiveData<Event<Any>>()
    var isFirstLoad = true

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings; the getter
     * builds a new context on each access but always around this same job.
     */
    val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancelling the job stops a prefetch still in progress, so photoItems and loadingState are
     * not written after the ViewModel is cleared.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * isViewed picks the "_last" variant of the type value; the project code is sent as "nc" under
     * the "Hankyo" event name.
     */
    fun logHankyoBeacon(isViewed: Boolean) {
        val pageBeaconData = createPageBeaconData()
        pageBeaconData.addParam(Param("hankyo_type", if (isViewed) "hankyo_gallery_last" else "hankyo_gallery"))
        pageBeaconData.addParams(listOf(Param("nc", paramDto.projectCd)))
        bkRepository.trackEventBeacon("Hankyo", pageBeaconData)
    }

    /**
     * Same shape as logHankyoBeacon, with the same "hankyo_type" key but kengaku values and the
     * "Kengaku" event name.
     */
    fun logKengakuBeacon(isViewed: Boolean) {
        val pageBeaconData = createPageBeaconData()
        pageBeaconData.addParam(Param("hankyo_type", if (isViewed) "kengaku_gallery_last" else "kengaku_gallery"))
        pageBeaconData.addParams(listOf(Param("nc", paramDto.projectCd)))
        bkRepository.trackEventBeacon("Kengaku", pageBeaconData)
    }

    /**
     * Returns a fresh BeaconData on every call, so callers can add params without affecting other
     * beacons; only isMs decides the page name and id.
     */
    fun createPageBeaconData(): BeaconData {
        return if (paramDto.isMs) {
            BeaconData().apply {
                pageName = "お気に入り画像縦ギャラリー（MS）"
                pageId = "06-HON-000-OTHX-0057"
            }
        } else {
            BeaconData().apply {
                pageName = "お気に入り画像縦ギャラリー（KR）"
                pageId = "06-HON-000-OTHX-0058"
            }
        }
    }

    /**
     * Routing checks isMs first, so an MS project goes to msDetailTransition even when type is
     * "010"; every branch shares the same BuyDetailParamDto marked fromMylist.
     */
    fun openBuyDetail() {
        val type = paramDto.type
        val buyDetailParamDto = BuyDetailParamDto().apply {
            fromMylist = true
            this.type = type
            projectCd = paramDto.projectCd
        }
        if (paramDto.isMs) {
            val beaconFlowData = BeaconFlowData().apply {
                pageType = buyDetailParamDto.type
                screenId = BeaconUtil.normalizeCategoryCode(buyDetailParamDto.type)
            }
            msDetailTransition.value = Event(TransitionData(buyDetailParamDto, beaconFlowData))
        } else if (type == "010") {
            val beaconFlowData = BeaconFlowData().apply {
                pageType = type
                screenId = BeaconUtil.normalizeCategoryCode(type)
            }
            buyDetailTransition.value = Event(TransitionData(buyDetailParamDto, beaconFlowData))
        } else {
            val beaconFlowData = BeaconFlowData().apply {
                pageType = type
                screenId = BeaconUtil.normalizeCategoryCode(type)
            }
            otherDetailTransition.value = Event(TransitionData(buyDetailParamDto, beaconFlowData))
        }
    }

    /**
     * The MS branch sends no BeaconFlowData, while the other branch adds a screenId normalized
     * from paramDto.type.
     */
    fun openInquiry() {
        if (paramDto.isMs) {
            val ralvoVelInputParamDto = RalvoVelInputParamDto().apply {
                projectCds = listOf(paramDto.projectCd)
                fromCd = 3
            }
            SharedHelpers.sendTransitionEvent(TransitionData(ralvoVelInputParamDto), ralvoVelTransition)
        } else {
            val buyInquiryInputParamDto = BuyInquiryInputParamDto().apply {
                projectCds = listOf(paramDto.projectCd)
            }
            val beaconFlowData = BeaconFlowData().apply {
                screenId = BeaconUtil.normalizeCategoryCode(paramDto.type)
            }
            SharedHelpers.sendTransitionEvent(TransitionData(buyInquiryInputParamDto, beaconFlowData), buyInquiryTransition)
        }
    }

    /**
     * The branch is chosen by whether quickVisitUrl is present, not by isMs; the local val lets
     * the non-null URL be assigned to url.
     */
    fun openQuickVisit() {
        val quickVisitUrl = paramDto.quickVisitUrl
        if (quickVisitUrl != null) {
            SharedHelpers.sendTransitionEvent(TransitionData(MsQuickVisitParamDto().apply {
                projectCd = paramDto.projectCd
                type = paramDto.type
                url = quickVisitUrl
            }), msQuickVisitTransition)
        } else {
            val buyVisitParamDto = BuyVisitParamDto().apply {
                projectCd = paramDto.projectCd
                from = 7
                type = paramDto.type
            }
            val beaconFlowData = BeaconFlowData().apply {
                pageType = paramDto.type
                ncParam = NcParam(paramDto.projectCd)
            }
            SharedHelpers.sendTransitionEvent(TransitionData(buyVisitParamDto, beaconFlowData), buyVisitTransition)
        }
    }

    /**
     * launch dispatches onto Dispatchers.Main rather than running immediately, so the page-view
     * beacon below is tracked before preFetchImages starts running.
     */
    @VisibleForTesting
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        loadingState.value = Event(true)
        launch {
            preFetchImages()
        }
        val pageBeaconDataList = listOf(Param("nc", paramDto.projectCd))
        val pageBeaconData = createPageBeaconData().apply {
            addParams(pageBeaconDataList)
        }
        bkRepository.trackPvBeacon(pageBeaconData)
    }

    /**
     * Each withContext in map suspends until its fetch finishes, so downloads run one after
     * another and the rows are built only after the last one ends.
     */
    private suspend fun preFetchImages() {
        // Warms the image cache one photo at a time; failures are ignored
        paramDto.photos.mapNotNull { it.url }.map { imageUrl ->
            withContext(Dispatchers.Default) {
                // suspendCoroutine turns Picasso's callback into a suspension point; both
                // callbacks resume with Unit, so a failed fetch still lets the loop move on.
                suspendCoroutine<Unit> { continuation ->
                    Picasso.get().load(imageUrl).fetch(object : Callback {
                        override fun onSuccess() {
                            continuation.resume(Unit)
                        }

                        override fun onError(e: Exception) {
                            continuation.resume(Unit)
                        }
                    })
                }
            }
        }

        // Photos with a null url are skipped by the prefetch but still get a row here, with a null
        // propertyImageUrl; an empty photo list yields only the action row.
        val photoList = paramDto.photos.map {
            Pair(it, it.url)
        }.map { (photoDto, imageUrl) ->
            VerticalPhotoActivity.PhotoItemVariable(
                propertyImageUrl = imageUrl,
                category = photoDto.category ?: "",
                caption = photoDto.caption ?: "",
                isCorporateAdvertisingGone = !photoDto.corporateAdvertisingFlag
            )
        }

        // For MS, with canInquiry = true and buttonType = 0, only actionsAvailable holds, so the
        // not_visit note is chosen; with both false, actionText is null.
        val actionText = if (paramDto.isMs) {
            val actionsAvailable = paramDto.canInquiry
            val favoriteAvailable = paramDto.buttonType != 0
            when {
                actionsAvailable && favoriteAvailable -> Html.fromHtml(getViewModelString(R.string.label_mylist_mylistgallerypageradapter_ms_page_item_action_buy_note2), Html.FROM_HTML_MODE_COMPACT)
                actionsAvailable -> Html.fromHtml(getViewModelString(R.string.label_mylist_mylistgallerypageradapter_ms_not_visit_page_item_action_buy_note2), Html.FROM_HTML_MODE_COMPACT)
                favoriteAvailable -> Html.fromHtml(getViewModelString(R.string.label_mylist_mylistgallerypageradapter_ms_not_inquiry_page_item_action_buy_note2), Html.FROM_HTML_MODE_COMPACT)
                else -> null
            }
        } else {
            // For non-MS projects, only canInquiry matters; buttonType affects just the visit
            // button flag below.
            if (paramDto.canInquiry) {
                Html.fromHtml(getViewModelString(R.string.label_mylist_mylistgallerypageradapter_page_item_action_buy_note2), Html.FROM_HTML_MODE_COMPACT)
            } else {
                null
            }
        }

        // For example, canInquiry = false and buttonType = 2 hide the inquiry button but keep the
        // visit button.
        val inquiryButtonGone = paramDto.canInquiry.not()
        val visitButtonGone = paramDto.buttonType == 0
        val actionItem = VerticalPhotoActivity.ActionItemVariable(
            actionText = actionText,
            inquiryButtonGone = inquiryButtonGone,
            visitButtonGone = visitButtonGone
        )

        // Runs on the main thread after withContext returns, so assigning value directly is
        // allowed; the + operator appends the action row as the last element.
        this@VerticalPhotoViewModel.photoItems.value = photoList + actionItem
        loadingState.value = Event(false)
    }
}
