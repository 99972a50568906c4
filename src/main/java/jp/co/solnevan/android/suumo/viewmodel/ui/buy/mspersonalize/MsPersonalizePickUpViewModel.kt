/*
 * Chooses one property to feature in a personalized pick-up view and publishes it through
 * viewState, where null means there is nothing to show. On resume, load first tries codes stored
 * in preferences, then loadHistoryPickUp tries often-viewed histories, then loadBookmarkPickUp
 * tries bookmarks. Each step hands off to the next only when its candidate list is empty. A
 * non-empty request goes to personalizePickUpRepository.getPickUp, and showPickUp converts the
 * result, tagged with a type constant for the step that produced it. sendRetentionBeacon
 * separately logs an event whose action_type depends on tabType.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import e5.BeaconUserDataHelper
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.repository.buy.PersonalizePickUpRepository
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizePickUpView
import n8.InquiryHistoryRepository
import o8.BalloonRepository
import p8.HistoryRepository
import p9.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s8.MylistRepository
import w8.TransitionData
import l6.PreferenceConfig

/**
 * Also a LifecycleObserver, so it must be added to a lifecycle for load to run on ON_RESUME.
 */
open class MsPersonalizePickUpViewModel(
    application: Application,
    @JvmField val historyRepository: HistoryRepository,
    @JvmField val preferenceConfig: PreferenceConfig,
    @JvmField val personalizePickUpRepository: PersonalizePickUpRepository,
    @JvmField val bkRepository: BkRepository,
    @JvmField val inquiryHistoryRepository: InquiryHistoryRepository,
    @JvmField val mylistRepository: MylistRepository,
    @JvmField val balloonRepository: BalloonRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {
    /**
     * Holds the pick-up to render; every early exit in the load chain posts null here, which
     * replaces any earlier item.
     */
    @JvmField
    val viewState = MutableLiveData<MsPersonalizePickUpView.PickUpItemVariable?>()

    /**
     * When true, load posts null and reads no repository.
     */
    @JvmField
    var skipLoad = false

    /**
     * Read only by actionType; the default 0 maps to an empty action_type.
     */
    @JvmField
    var tabType = 0

    @JvmField
    var inquiryInputEvent = MutableLiveData<TransitionData<RalvoVelInputParamDto>>()

    @JvmField
    val buyDetailEvent = MutableLiveData<TransitionData<BuyDetailParamDto>>()

    @JvmField
    val quickVisitEvent = MutableLiveData<TransitionData<MsQuickVisitParamDto>>()

    @JvmField
    val buyVisitEvent = MutableLiveData<TransitionData<BuyVisitParamDto>>()

    /**
     * Example: isQuickVisit false and tabType 2 give hankyo_type "kengaku_personalize_retention"
     * and action_type "etsuran".
     */
    fun sendRetentionBeacon(projectCd: String, isQuickVisit: Boolean, balloonId: Int?) {
        val param = BeaconData(javaClass)
        param.add(Param("hankyo_type", if (isQuickVisit) "soku_personalize_retention" else "kengaku_personalize_retention"))
        param.add(Param("nc", projectCd))
        param.add(Param("action_type", actionType))
        // balloonRepository resolves parts_type from the balloon id, and it receives the id even
        // when that id is null.
        param.add(Param("parts_type", balloonRepository.getPartsType(balloonId)))
        // The event is sent under the "Kengaku" category to the BEACON_KINESIS target.
        bkRepository.trackEvent(
            "Kengaku",
            param,
            BkRepository.Target.BEACON_KINESIS
        )
    }

    /**
     * Second step of the chain, reached from load when no stored codes exist.
     */
    fun loadHistoryPickUp() {
        // Every entry must be a BaibaiHistoryDto, because the cast throws otherwise; only entries
        // with shubetsu "010" are kept.
        val histories =
            historyRepository.getHistories(16)
                .filter { (it as BaibaiHistoryDto).shubetsu == "010" }
        // With no "010" history, the bookmark step would also post null, so the chain stops here.
        if (histories.isEmpty()) {
            viewState.l(null)
            return
        }
        // Candidates are excluded if their codes are recorded under this key or are already in the
        // "010" inquiry history.
        val displayedCodes =
            preferenceConfig.getList("ms_pickup_parts_displayed_code", emptyList())
        val inquiryHistories =
            inquiryHistoryRepository.getInquiryHistories().filter { it.type == "010" }
                .map { it.code }
        val projectCdRequest = PropertyListRequestDto().apply {
            projectCd = histories.filterIsInstance<BaibaiHistoryDto>()
                .filter {
                    // visitCount > 2 needs at least three visits. A history with visitCount 3 that
                    // is not isObi, not displayed and not inquired is kept, while one with
                    // visitCount 2 is dropped.
                    it.visitCount > 2 &&
                            !it.isObi &&
                            it.projectCd !in displayedCodes &&
                            it.projectCd !in inquiryHistories
                }
                .map { it.projectCd }
            type.add("010")
            gik = ("1")
        }
        // Histories exist but none qualifies, so bookmarks are tried instead.
        if (projectCdRequest.projectCd.isEmpty()) {
            loadBookmarkPickUp()
            return
        }
        personalizePickUpRepository
            .getPickUp(
                projectCdRequest,
                2
            )
            .observe {
                // TYPE_PICK_UP_HISTORY marks the shown item as coming from this step.
                showPickUp(
                    MsPersonalizePickUpView.TYPE_PICK_UP_HISTORY,
                    it.property
                )
            }
    }

    /**
     * Last step of the chain; an empty candidate list ends in null with no further fallback.
     */
    fun loadBookmarkPickUp() {
        // This only checks that at least one "010" history exists; bookmarks are not matched
        // against histories.
        val history = historyRepository.getHistories(16).firstOrNull {
            (it as BaibaiHistoryDto).shubetsu == "010"
        }
        if (history == null) {
            viewState.l(null)
            return
        }
        val displayedCodes =
            preferenceConfig.getList("ms_pickup_parts_displayed_code", emptyList())
        val inquiryHistories =
            inquiryHistoryRepository.getInquiryHistories().filter { it.type == "010" }
                .map { it.code }
        val projectCdRequest = PropertyListRequestDto().apply {
            // Candidates are BaibaiBookmarkDto bookmarks with the same exclusions as the history
            // step, but without the visit-count threshold.
            projectCd = mylistRepository.getBookmarks(4)
                .filterIsInstance<BaibaiBookmarkDto>()
                .filter {
                    !it.isObi &&
                            it.projectCd !in displayedCodes &&
                            it.projectCd !in inquiryHistories
                }
                .map { it.projectCd }
            type.add("010")
            gik = ("1")
        }
        if (projectCdRequest.projectCd.isEmpty()) {
            viewState.l(null)
            return
        }
        personalizePickUpRepository
            .getPickUp(
                projectCdRequest,
                3
            )
            .observe {
                showPickUp(
                    MsPersonalizePickUpView.TYPE_PICK_UP_BOOKMARK,
                    it.property
                )
            }
    }

    /**
     * Copies the response property into the view's item. projectCd, price, salePeriod,
     * propertyInfo and kKubun become empty strings when null, while thumbnailUrl, propertyName and
     * quickVisitUrl pass through unchanged.
     */
    fun showPickUp(
        type: Int,
        property: PersonalizePickUpRepository.PickUpResponse.PickUpProperty
    ) {
        // One balloon id comes from balloonRepository.getBalloonId(true) rather than from the
        // response; inquiryBalloonId comes from the response.
        viewState.l(
            MsPersonalizePickUpView.PickUpItemVariable(
                type,
                MsPersonalizePickUpView.PickUpItemVariable.Property(
                    property.projectCd.orEmpty(),
                    property.thumbnailUrl,
                    property.propertyName,
                    property.price.orEmpty(),
                    property.salePeriod.orEmpty(),
                    property.propertyInfo.orEmpty(),
                    property.kKubun.orEmpty(),
                    property.quickVisitUrl,
                    property.isShowVisit,
                    property.isShowInquiry,
                    balloonRepository.getBalloonId(true),
                    property.inquiryBalloonId
                )
            )
        )
    }

    // Falls back from the stored codes to the history pick-up, then to the bookmark pick-up.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun load() {
        // The skip check runs before any repository read.
        if (skipLoad) {
            viewState.l(null)
            return
        }
        // histories
        if (historyRepository.getHistories(16)
                .none { (it as BaibaiHistoryDto).shubetsu == "010" }
        ) {
            viewState.l(null)
            return
        }
        val projectCdRequest = PropertyListRequestDto().apply {
            // Candidate codes are read from preferences under the key BeaconUserDataHelper builds
            // for "010". They skip the displayed and inquired exclusions that the later steps
            // apply.
            projectCd = preferenceConfig.getList(
                BeaconUserDataHelper.getKey("010"),
                emptyList()
            )
            type.add("010")
            gik = ("1")
        }
        // An empty stored list hands off to the history step, which may in turn hand off to the
        // bookmark step.
        if (projectCdRequest.projectCd.isEmpty()) {
            loadHistoryPickUp()
            return
        }
        // The second argument differs per step: 1 here, 2 for history and 3 for bookmark.
        personalizePickUpRepository
            .getPickUp(
                projectCdRequest,
                1
            )
            .observe {
                showPickUp(
                    MsPersonalizePickUpView.TYPE_PICK_UP_BB,
                    it.property
                )
            }
    }

    /**
     * Maps tabType to the action_type beacon value; for example, tabType 3 gives "mylist", and any
     * value outside 1 to 3 gives "".
     */
    val actionType: String
        get() {
            return when (tabType) {
                1 -> "retention"
                2 -> "etsuran"
                3 -> "mylist"
                else -> {
                    ""
                }
            }
        }

}
