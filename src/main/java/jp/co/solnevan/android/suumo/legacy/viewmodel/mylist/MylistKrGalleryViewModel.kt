/*
 * Turns a gallery parameter DTO into gallery pages, posts them with a starting position and logs a
 * page-view beacon. bindItems is the entry point, because initialize always throws; the log and
 * navigation methods read paramDto, so bindItems must run before them. openBuyDetail and
 * openInquiry build the next screen's parameter DTO with beacon flow data and post it as a
 * one-shot Event. Detail pages go to buyDetailNavigation only for type "010" and to
 * otherDetailNavigation for any other type.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import android.app.Application
import android.text.Html

import androidx.lifecycle.MutableLiveData

import com.salesforce.marketingcloud.SharedHelpers

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

@OpenForTesting
open class MylistKrGalleryViewModel(
    application: Application,
    val bkRepository: BkRepository,
    preferenceConfig: PreferenceConfig,
) : BaseViewModel<MylistKrGalleryParamDto>(application) {

    /**
     * Gallery pages: PhotoItemVariable entries, optionally followed by one ActionItemVariable, so
     * the list holds mixed types.
     */
    val photosData = MutableLiveData<List<Any?>>()

    val buyDetailNavigation = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    val otherDetailNavigation = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    val inquiryNavigation = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()

    /**
     * Starting page index, copied from the DTO's position by bindItems.
     */
    val positionData = MutableLiveData<Int?>()

    var isFirst = true

    /**
     * Throws on every call; bindItems reaches the base initialisation through super.initialize
     * instead, so it never passes through this override.
     */
    override fun initialize(activity: BaseActivity?, param: MylistKrGalleryParamDto?) {
        // NG: use bindItems
        throw NullPointerException()
    }

    /**
     * Logger
     */
    fun logHankyoClick(hankyoType: String) {
        val action = BeaconData(this.javaClass)
        SharedHelpers.addBeaconParam("hankyo_type", hankyoType, action)
        BkRepository.trackEventBeacon(bkRepository, "Hankyo", action)
    }

    fun logImpCaption() {
        val action = BeaconData(this.javaClass).apply {
            // The labelled this@ reference reads the view model's paramDto rather than a member of
            // the BeaconData receiver; it depends on bindItems having run.
            this.addParam(Param("nc", this@MylistKrGalleryViewModel.paramDto.projectCd))
        }
        BkRepository.trackEventBeacon(bkRepository, "ImpCaption", action)
    }

    fun logPageLast() {
        BkRepository.trackEventBeacon(bkRepository, "GalleryPageLast", BeaconData(this.javaClass))
    }

    /**
     * Initialization
     */
    fun bindItems(
        activity: MylistKrGalleryActivity,
        paramDto: MylistKrGalleryParamDto
    ) {
        // Calls the base initialize directly, bypassing the throwing override; this.paramDto is
        // read only after this call.
        super.initialize(activity, paramDto)

        val items = ArrayList<Any?>()
        val photos = this.paramDto.photos
        // A null or empty photo list yields a single placeholder photo with empty url, category
        // and caption and no action item. Otherwise, three photos, for example, give four items,
        // the last being the action item.
        if (photos.isNullOrEmpty()) {
            // add empty photo
            val emptyPhoto = MylistKrGalleryActivity.PhotoItemVariable("", "", "")
            items += emptyPhoto
        } else {
            // add photos
            photos.forEach {
                val photo = MylistKrGalleryActivity.PhotoItemVariable(it.url, it.category, it.caption)
                items += photo
            }

            // add action items
            val actionText = when (this.paramDto.canInquiry) {
                // Only an inquirable listing gets the HTML-parsed note; otherwise actionText is
                // null.
                true -> {
                    Html.fromHtml(
                        this.getViewModelString(R.string.label_mylist_mylistgallerypageradapter_page_item_action_buy_note2),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
                else -> null
            }
            // The inquiry button is hidden exactly when canInquiry is false, which matches the
            // null text above.
            val actionItem = MylistKrGalleryActivity.ActionItemVariable().apply {
                this.actionText = actionText
                this.inquiryButtonGone = !(this@MylistKrGalleryViewModel.paramDto.canInquiry)
            }
            items += actionItem
        }
        photosData.value = items
        positionData.value = this.paramDto.position

        // Check if madori exists
        val hasMadori = this.paramDto.type != "020"
                && this.paramDto.type != "030"
                && !this.paramDto.roomLayoutPhotoDto.isEmpty()

        // hasMadori is true only for types other than "020" and "030" that have a non-empty room
        // layout photo DTO. For example, type "010" with layout photos sends "1", while type "020"
        // always sends "0".
        val beaconParams = listOf(
            Param("nc", this.paramDto.projectCd),
            Param("madori_exsits", if (hasMadori) "1" else "0"),
        )
        val action = BeaconData(this.javaClass).apply {
            this.addParams(beaconParams)
        }
        BkRepository.trackPvBeacon(bkRepository, action)
    }

    /**
     * Event handlers
     */
    fun openBuyDetail(projectCd: String) {
        val type = paramDto.type
        val nextParamDto = BuyDetailParamDto().apply {
            this.fromMylist = true
            this.type = type
            this.projectCd = projectCd
        }
        // Both branches build the same flow data, with pageType and a normalized screenId taken
        // from the gallery's type; only the target LiveData differs.
        if (type == "010") {
            val flowData = BeaconFlowData().apply {
                this.pageType = type
                this.screenId = BeaconUtil.normalizeCategoryCode(type)
            }
            buyDetailNavigation.value = Event(TransitionData(nextParamDto, flowData))
        } else {
            val flowData = BeaconFlowData().apply {
                this.pageType = type
                this.screenId = BeaconUtil.normalizeCategoryCode(type)
            }
            otherDetailNavigation.value = Event(TransitionData(nextParamDto, flowData))
        }
    }

    /**
     * The inquiry DTO carries just the one projectCd, and its flow data sets screenId but no
     * pageType, unlike the detail navigation.
     */
    fun openInquiry(projectCd: String) {
        val nextParamDto = BuyInquiryInputParamDto()
        nextParamDto.projectCds = listOf(projectCd)
        val flowData = BeaconFlowData().apply {
            this.screenId = BeaconUtil.normalizeCategoryCode(paramDto.type)
        }
        SharedHelpers.sendTransitionEvent(TransitionData(nextParamDto, flowData), inquiryNavigation)
    }
}
