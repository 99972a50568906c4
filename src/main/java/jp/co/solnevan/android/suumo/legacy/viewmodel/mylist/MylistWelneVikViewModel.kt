/*
 * Drives a photo gallery for one buy project opened from the mylist. setupGallery must run first:
 * it stores the parameter through the base initialize, builds the page list, sets the starting
 * page and sends a page-view beacon. The page list is one item per photo followed by a single
 * action item carrying the inquiry and visit buttons. The open methods turn button taps into
 * one-shot transition events for the detail, inquiry, visit or quick-visit screens. The log
 * methods send named event beacons, and logImpCaption and openVisit read paramDto, so they also
 * depend on setupGallery having run.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import android.app.Application
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto

@OpenForTesting
open class MylistWelneVikViewModel(
    application: Application,
    val bkRepository: BkRepository,
    preferenceConfig: PreferenceConfig
) : BaseViewModel<MylistWelneVikParamDto>(application) {
    /**
     * One PhotoItemVariable per photo followed by one ActionItemVariable, or a single placeholder
     * item when there are no photos.
     */
    val photoItems = MutableLiveData<ArrayList<Any>>()
    val galleryPosition = MutableLiveData<Int>()
    val detailNavigationEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val inquiryEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    val visitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    val quickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()
    var isInitial = true

    /**
     * Every call throws. setupGallery reaches the base setup through super.initialize instead, so
     * it is the way to set paramDto here.
     */
    override fun initialize(baseActivity: BaseActivity?, parcelable: MylistWelneVikParamDto?) {
        throw NullPointerException()
    }

    fun logHankyoType(hankyoType: String) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("hankyo_type", hankyoType))
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    /**
     * Reads paramDto.projectCd, so it must run after setupGallery.
     */
    fun logImpCaption() {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("nc", paramDto.projectCd))
        bkRepository.trackEventBeacon("ImpCaption", beaconData)
    }

    /** The last page was reached. */
    fun logPageLast() {
        bkRepository.trackEventBeacon("GalleryPageLast", BeaconData(javaClass))
    }

    /**
     * Sends the "Kengaku" beacon; hankyoType may be null here, unlike logHankyoType.
     */
    fun logKengaku(hankyoType: String?) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("hankyo_type", hankyoType))
        bkRepository.trackEventBeacon("Kengaku", beaconData)
    }

    fun setupGallery(
        activity: MylistWelneVikActivity,
        param: MylistWelneVikParamDto
    ) {
        // Must come first: paramDto is read right below and is set by this call.
        super.initialize(activity, param)
        val actionText: Spanned?
        val inquiryButtonGone: Boolean
        val visitButtonGone: Boolean
        val arrayList = ArrayList<Any>()
        // With no photos, a single placeholder with empty strings and true as the last flag is
        // used, and no action item is appended. The last flag is !corporateAdvertisingFlag for
        // real photos.
        if (paramDto.photos.isEmpty()) {
            arrayList.add(MylistWelneVikActivity.PhotoItemVariable("", "", "", true))
        } else {
            for (photoDto in paramDto.photos) {
                arrayList.add(
                    MylistWelneVikActivity.PhotoItemVariable(
                        photoDto.url,
                        photoDto.category,
                        photoDto.caption,
                        !photoDto.corporateAdvertisingFlag
                    )
                )
            }
            // Despite the name, this checks only that buttonType is non-zero; the URL itself is
            // not examined.
            val hasQuickVisitUrl = paramDto.buttonType != 0
            // Four cases: inquiry and visit, inquiry only, neither (no action text), and visit
            // only, each mapped to its own note string.
            if (paramDto.canInquiry && hasQuickVisitUrl) {
                actionText = Html.fromHtml(
                    getViewModelString(R.string.label_mylist_mylistgallerypageradapter_ms_page_item_action_buy_note2),
                    63
                )
            } else if (paramDto.canInquiry) {
                actionText = Html.fromHtml(
                    getViewModelString(R.string.label_mylist_mylistgallerypageradapter_ms_not_visit_page_item_action_buy_note2),
                    63
                )
            } else if (!hasQuickVisitUrl) {
                actionText = null
            } else {
                actionText = Html.fromHtml(
                    getViewModelString(R.string.label_mylist_mylistgallerypageradapter_ms_not_inquiry_page_item_action_buy_note2),
                    63
                )
            }
            inquiryButtonGone = !paramDto.canInquiry
            // buttonType 0 hides the visit button, matching the no-visit text cases above.
            visitButtonGone = paramDto.buttonType == 0
            val item = MylistWelneVikActivity.ActionItemVariable()
            item.actionText = actionText
            item.inquiryButtonGone = inquiryButtonGone
            item.visitButtonGone = visitButtonGone
            arrayList.add(item)
        }
        photoItems.value = arrayList
        // The starting page comes straight from paramDto.position.
        galleryPosition.value = paramDto.position
        val projectCd = paramDto.projectCd
        val projectCdParam = Param("nc", projectCd)
        val madoriExists: String
        // "1" when there is at least one room layout photo, "0" otherwise. It is sent with the
        // project code in the page-view beacon.
        madoriExists = if (paramDto.roomLayoutPhotos.isEmpty()) {
            "0"
        } else {
            "1"
        }
        val beaconData = BeaconData(javaClass)
        beaconData.addParams(listOf(projectCdParam, Param("madori_exsits", madoriExists)))
        bkRepository.trackPvBeacon(beaconData)
    }

    /**
     * Always opens the detail as type "010" from the mylist, and the beacon pageType copies that
     * type.
     */
    fun openDetail(projectCd: String) {
        val dto = BuyDetailParamDto().apply {
            fromMylist = true
            type = "010"
            this.projectCd = projectCd
        }
        val flowData = BeaconFlowData().apply { pageType = dto.type }
        detailNavigationEvent.value = Event(TransitionData(dto, flowData))
    }

    /**
     * Opens the inquiry form for this single project, with fromCd 3.
     */
    fun openInquiry(projectCd: String) {
        inquiryEvent.value = Event(TransitionData(RalvoVelInputParamDto().apply {
            projectCds = listOf(projectCd)
            fromCd = 3
        }))
    }

    fun openVisit(projectCd: String) {
        // buttonType 2 opens the quick visit with the stored quickVisitUrl. Any other value, 0
        // included, posts the visit reservation with from 7 and an nc beacon parameter.
        if (paramDto.buttonType == 2) {
            quickVisitEvent.value = Event(TransitionData(MsQuickVisitParamDto().apply {
                this.projectCd = projectCd
                type = "010"
                url = paramDto.quickVisitUrl
            }))
        } else {
            visitEvent.value = Event(TransitionData(BuyVisitParamDto().apply {
                this.projectCd = projectCd
                from = 7
                type = "010"
            }, BeaconFlowData().apply {
                pageType = "010"
                ncParam = NcParam(projectCd)
            }))
        }
    }
}
