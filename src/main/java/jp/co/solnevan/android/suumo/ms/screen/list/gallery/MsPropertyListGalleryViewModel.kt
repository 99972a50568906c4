/*
 * Builds the gallery screen's state for one property from its launch parameters and publishes it
 * through LiveData: a price-and-address summary, an action footer and a paged item list that can
 * end in an action page. loadProperty must be called first. It runs the base initialize and
 * decodes the property from JSON. It then either builds floor plan pages at once or requests the
 * project detail and builds photo pages when a result is delivered. Each open method records a tap
 * beacon and then emits a transition event for the detail, visit, quick visit or inquiry screen.
 * refreshActionItems and onResume re-read bookmark and balloon state so the action page and footer
 * stay current.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.GsonBuilder
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.ActionFooterVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.ActionItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.ItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.PhotoItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.SummaryVariable
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters

@OpenForTesting
open class MsPropertyListGalleryViewModel(
    application: Application,
    private val propertyRepository: MsPropertyRepository,
    val mylistRepository: BuyMylistRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig,
    private val balloonRepository: MsBalloonRepository
) : BaseViewModel<MsPropertyListGalleryParamDto>(application),
    DefaultLifecycleObserver {

    var firstLoad = true

    // 物件データ
    lateinit var propertyItem: PropertyListResponseDto.Item

    // サマリーエリア
    val summaryData = MutableLiveData<SummaryVariable>()

    // アクションエリア
    val actionFooterData = MutableLiveData<ActionFooterVariable>()

    // 一覧データ
    val itemsData = MutableLiveData<List<ItemVariable>>()

    // 写真表示・非表示イベント
    val photoVisibilityEvent = MutableLiveData<Event<Boolean>>()

    // ローディング表示UI
    val loadingData = MutableLiveData<Event<Boolean>>()
    // エラーUI
    val errorData = MutableLiveData<Event<Unit>>()


    // お問い合わせ遷移イベント
    val inquiryTransition = MutableLiveData<Event<TransitionData<*>>>()

    // 来場予約遷移イベント
    val visitTransition = MutableLiveData<Event<TransitionData<*>>>()

    // クイック来場予約遷移イベント
    val quickVisitTransition = MutableLiveData<Event<TransitionData<*>>>()

    // 物件情報詳細画面遷移イベント
    val detailTransition = MutableLiveData<Event<TransitionData<*>>>()

    /**
     * Always throws, so the base-class entry point cannot be used on its own; loadProperty calls
     * super.initialize itself and then builds the screen, which makes loadProperty the required
     * first call.
     */
    override fun initialize(activity: BaseActivity?, parcelable: MsPropertyListGalleryParamDto?) {
        throw NullPointerException()
    }

    fun loadProperty(activity: MsPropertyListGalleryActivity?, paramDto: MsPropertyListGalleryParamDto?) {
        // Runs first because every later step reads this.paramDto and flowData, which the base
        // initialize sets up from the arguments.
        super.initialize(activity, paramDto)
        preferenceConfig.putBoolean("prefecture_photo_flg", true)

        // The property arrives as a JSON string in the parameters and is decoded here into
        // propertyItem; every summary field below reads from it.
        propertyItem = GsonBuilder().create()
            .fromJson(this.paramDto.propertyListResponseDtoItemString, PropertyListResponseDto.Item::class.java)
        // Photos start visible; the room-layout branch below overrides this with false, and since
        // LiveData holds only its latest value, a later observer sees just that.
        photoVisibilityEvent.setValue(Event(true))

        // サマリーエリア
        val imageUrl = propertyItem.kanigazoB
        val bukkenNm = propertyItem.bukkenNm
        val hakubai = propertyItem.msIchiranKakakuDisp.orEmpty()
        // Blank or whitespace-only sale period text becomes null, so for example "  " trims to ""
        // and no parenthesised suffix is added below.
        val bid = propertyItem.hanbaiki?.trim().let {
            if (it.isNullOrEmpty()) {
                null
            } else {
                it
            }
        }
        val kakaku = SpannableStringBuilder()
        // A real price is shown in bold; an empty value or either undecided label falls back to
        // the fixed gray "価格未定" text, so "未定" and "" display the same way.
        if (hakubai != "価格未定" && hakubai != "未定" && hakubai.isNotEmpty()) {
            SuumoViewUtil.appendBoldMonospace(kakaku, hakubai)
        } else {
            SuumoViewUtil.appendBoldMonospaceColored(
                kakaku, "価格未定",
                ContextCompat.getColor(getApplication<Application>(), R.color.color_gray_3)
            )
        }
        // The sale period follows the price in its own text style, giving "<price> (X)" when
        // hanbaiki is "X".
        if (!bid.isNullOrEmpty()) {
            SuumoViewUtil.appendTextAppearance(
                getApplication<Application>(),
                kakaku,
                " ($bid)", R.style.ms_mspropertylistgallery_priod_textview
            )
        }
        val madori = propertyItem.madori
        val menseki = propertyItem.menseki.shortenSquareMeters()
        val address = StringBuilder()
        val todofuken = propertyItem.todofuken
        val shigunku = propertyItem.shigunku
        val choson = propertyItem.choson
        // Collects only the non-empty subtitle parts, in the order layout, area, address. For
        // example, "3LDK", an area and "東京都港区芝" join to "3LDK | <area> | 東京都港区芝", and with all
        // three empty the subtitle is "".
        val otherContents = mutableListOf<String>()
        if (!madori.isNullOrEmpty()) {
            otherContents.add(madori)
        }
        if (!menseki.isNullOrEmpty()) {
            otherContents.add(menseki)
        }
        // Missing prefecture, city or town parts add nothing rather than the text "null", and the
        // address is added only when at least one part is present.
        address.append(todofuken.orEmpty())
            .append(shigunku.orEmpty())
            .append(choson.orEmpty())
        if (address.isNotEmpty()) {
            otherContents.add(address.toString())
        }

        summaryData.setValue(
            SummaryVariable(
                imageUrl = imageUrl,
                propertyName = bukkenNm,
                price = kakaku,
                subText = otherContents.joinToString(" | ")
            )
        )

        // アクションフッター
        val canInquiry = this.paramDto.canInquiry
        // Passed on as returned, possibly null, whereas newActionItem substitutes a fixed drawable
        // when this same lookup gives null.
        val inquiryBalloonResourceId = balloonRepository.getInquiryBalloonIcon(true)
        val canVisit = this.paramDto.canVisit
        val canQuickVisit = this.paramDto.canQuickVisit
        val quickVisitBalloonResourceId = this.paramDto.quickBalloonResourceId
        // Every footer flag comes straight from the launch parameters; onResume later updates only
        // its balloon icon.
        actionFooterData.setValue(
            ActionFooterVariable(
                isShow = true,
                canInquiry = canInquiry,
                inquiryBalloonResourceId = inquiryBalloonResourceId,
                canVisit = canVisit,
                canQuickVisit = canQuickVisit,
                quickVisitBalloonResourceId = quickVisitBalloonResourceId
            )
        )

        // 表示モードを初期化する
        if (this.paramDto.isRoomLayout) {
            // In room-layout mode the gallery shows floor plan images instead of property photos,
            // so the photo area is hidden.
            photoVisibilityEvent.setValue(Event(false))

            val itemVariables = mutableListOf<ItemVariable>()

            // With no floor plan info, the gallery is one empty photo page and has no action page;
            // otherwise each floor plan image becomes a page and the action page comes last.
            if (propertyItem.madoriMaedashiInfos.isNullOrEmpty()) {
                // 間取り画像が未設定の場合

                itemVariables += PhotoItemVariable()
            } else {
                // 間取り画像が設定済みの場合

                // 間取り一覧
                itemVariables += propertyItem.madoriMaedashiInfos?.map { madoriMaedashiInfo ->
                    PhotoItemVariable(
                        imageUrl = madoriMaedashiInfo.madoriGazoUrl
                    )
                }.orEmpty()

                itemVariables += newActionItem()

            }
            itemsData.setValue(itemVariables)
        } else {
            val itemVariables = mutableListOf<ItemVariable>()
            // Loading is shown before the detail request, and each result the observer receives
            // hides it again, whether or not it succeeded.
            loadingData.setValue(Event(true))
            propertyRepository.getDetailLiveData(this.paramDto.projectCd)
                .observeForever(Observer { result ->
                    loadingData.setValue(Event(false))
                    // On any non-success result, only the error event is emitted and itemsData
                    // keeps its previous value.
                    if (result !is Result.Success) {
                        errorData.setValue(Event(Unit))
                        return@Observer
                    }
                    val detail = result.data
                    val categoryNames = MsPropertyDetailFeatureFragment.categoryNames
                    // "0" takes the feature photos; any other value the main carousel's photos of the named categories.
                    val photos = if (detail?.basicSankakuKbn == "0") {
                        detail.sozaiData?.bukkenTokuchoSozaiList.orEmpty()
                            .map { PhotoItemVariable(imageUrl = it.gazoUrl, caption = it.gazoCaption) }
                    } else {
                        // Keeps only the categories found in
                        // MsPropertyDetailFeatureFragment.categoryNames, in their list order, and
                        // labels each photo with its category's name. A kigyoKokokuFlg other than
                        // "1", including null, leaves the corporate-advertising flag false.
                        detail?.sozaiData?.mainCarouselSozaiList.orEmpty().filter { categoryNames.containsKey(it.categoryCd) }
                            .flatMap { category ->
                                category.sozaiList.orEmpty().map {
                                    PhotoItemVariable(
                                        imageUrl = it.gazoUrl,
                                        category = categoryNames[category.categoryCd],
                                        caption = it.gazoCaption,
                                        corporateAdvertisingFlag = "1" == it.kigyoKokokuFlg
                                    )
                                }
                            }
                    }
                    // With no photo, one empty photo page stands alone; otherwise the action page follows the photos.
                    itemVariables += photos.ifEmpty { listOf(PhotoItemVariable()) }
                    if (photos.isNotEmpty()) {
                        itemVariables += newActionItem()
                    }
                    itemsData.setValue(itemVariables)
                })
        }

        // The page-view beacon is sent as soon as the state is set up, which in the photo branch
        // is before any detail result arrives.
        val beaconData = BeaconData(javaClass)
        beaconData.pageId = flowData.sortType
        beaconData.pageName = flowData.transition
        bkRepository.trackPvBeacon(beaconData)
    }

    // 最終ページのアクション項目
    private fun newActionItem(): ActionItemVariable {
        // If a bookmark exists for the project code, the property counts as in the mylist and gets
        // the "already added" label and the active favourite icon; otherwise it gets the add label
        // and the inactive icon.
        val mylist = mylistRepository.findBookmarkByCode(this.paramDto.projectCd)
        val inMylist = mylist != null
        val canInquiry = this.paramDto.canInquiry
        val canVisit = this.paramDto.canVisit
        val quickVisitBalloonResourceId = this.paramDto.quickBalloonResourceId
        val canQuickVisit = this.paramDto.canQuickVisit
        // Falls back to ic_buy_ms_inquiry_twomin_balloon when the repository returns no icon, so
        // the action page always has a balloon drawable.
        val inquiryBalloonResId = balloonRepository.getInquiryBalloonIcon(true) ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
        val addRemoveMylistLabel = getViewModelString(
            if (inMylist) {
                R.string.label_buy_mspropertylistgallery_action_page_item_already_added_mylist
            } else {
                R.string.label_buy_mspropertylistgallery_action_page_item_added_mylist
            }
        )
        val addRemoveMylistIconId = if (inMylist) {
            R.drawable.ic_ms_icon_on_off_18px_favorite_active
        } else {
            R.drawable.ic_ms_icon_on_off_18px_favorite_inactive_blue
        }
        return ActionItemVariable(
            projectCd = this.paramDto.projectCd,
            canInquiry = canInquiry,
            inquiryBalloonResourceId = inquiryBalloonResId,
            canVisit = canVisit,
            canQuickVisit = canQuickVisit,
            quickVisitBalloonResourceId = quickVisitBalloonResourceId,
            mylistText = addRemoveMylistLabel,
            mylistDrawable = addRemoveMylistIconId
        )
    }

    // 詳細ボタンタップ時
    fun openDetail(isLast: Boolean){
        // isLast only selects the event name: true sends "TapDetailLast" and false sends
        // "TapDetail"; the rest of the method is the same either way.
        if (isLast) {
            val beaconData = BeaconData(javaClass) // 表示ページ、ページ名の取得
            beaconData.pageId = flowData.sortType
            beaconData.pageName = flowData.transition
            bkRepository.trackEventBeacon("TapDetailLast", beaconData)
        } else {
            val beaconData = BeaconData(javaClass) // 表示ページ、ページ名の取得
            beaconData.pageId = flowData.sortType
            beaconData.pageName = flowData.transition
            bkRepository.trackEventBeacon("TapDetail", beaconData)
        }
        // The detail screen receives only the project code and a fixed property type.
        val buyDetailParamDto = BuyDetailParamDto().also {
            it.projectCd = paramDto.projectCd
            // 物件種別を固定
            it.type = "010"
        }

        // Delivered through detailTransition with no beacon flow data attached, unlike the normal
        // visit path.
        SharedHelpers.sendTransitionEvent(
            TransitionData(
                paramDto = buyDetailParamDto
            ),
            detailTransition
        )
    }

    // 来場予約ボタンタップ時の画面遷移
    fun openVisit(isLast: Boolean) {
        // canQuickVisit decides both the beacon prefix and which screen opens below, so the two
        // always agree.
        val kengakuOrSoku = if (paramDto.canQuickVisit) {
            // ソク見学
            "soku"
        } else {
            // 通常の来場予約
            "kengaku"
        }
        // For example, canQuickVisit true with isLast false gives "soku_list-photo_photo_summary",
        // and canQuickVisit false with isLast true gives "kengaku_list-photo_last".
        val hankyoType = "${kengakuOrSoku}_list-photo${if (isLast) {
            "_last"
        } else {
            "_photo_summary"
        }}"

        val addRemoveMylistBeacon = BeaconData(javaClass) // 表示ページ、ページ名の取得
        addRemoveMylistBeacon.pageId = flowData.sortType
        addRemoveMylistBeacon.pageName = flowData.transition
        addRemoveMylistBeacon.params.add(Param("hankyo_type", hankyoType))

        // The "Kengaku" event is sent for both quick and normal visits; only hankyo_type tells
        // them apart.
        bkRepository.trackEventBeacon("Kengaku", addRemoveMylistBeacon)

        if (paramDto.canQuickVisit) {
            // A quick visit carries the quickVisitUrl from the parameters and goes out on
            // quickVisitTransition rather than visitTransition.
            val quickVisitParamDto = MsQuickVisitParamDto()
            quickVisitParamDto.projectCd = paramDto.projectCd
            quickVisitParamDto.type = "010"
            quickVisitParamDto.url = paramDto.quickVisitUrl

            SharedHelpers.sendTransitionEvent(
                TransitionData(
                    paramDto = quickVisitParamDto
                ),
                quickVisitTransition
            )
        } else {
            val buyVisitParamDto = BuyVisitParamDto().also {
                it.projectCd = paramDto.projectCd
                // 物件種別を固定
                it.type = "010"
            }

            // Only the normal visit path attaches flow data, which holds the project code in an
            // NcParam.
            val beaconFlowData = BeaconFlowData().also {
                it.pageType = "010"
                it.ncParam = NcParam(paramDto.projectCd)
            }

            val transitionData = TransitionData(paramDto = buyVisitParamDto, flow = beaconFlowData)

            SharedHelpers.sendTransitionEvent(transitionData, visitTransition)
        }
    }

    fun openInquiry(isLast: Boolean) {
        // For example, isLast true gives "hankyo_list-photo_last", and false gives
        // "hankyo_list-photo_photo_summary".
        val hankyoType = "hankyo_list-photo${if (isLast) {
            "_last"
        } else {
            "_photo_summary"
        }}"

        val addRemoveMylistBeacon = BeaconData(javaClass) // 表示ページ、ページ名の取得
        addRemoveMylistBeacon.pageId = flowData.sortType
        addRemoveMylistBeacon.pageName = flowData.transition
        addRemoveMylistBeacon.params.add(Param("hankyo_type", hankyoType))

        bkRepository.trackEventBeacon("Hankyo", addRemoveMylistBeacon)

        // Opens the inquiry input for this single project, passed as a one-element project list.
        val inquiryData = RalvoVelInputParamDto()
        inquiryData.projectCds = listOf(paramDto.projectCd)
        inquiryData.fromCd = 1

        SharedHelpers.sendTransitionEvent(
            TransitionData(
                paramDto = inquiryData
            ),
            inquiryTransition
        )
    }

    // お気に入り状態に合わせてアクション項目の表示内容を更新する
    fun refreshActionItems() {
        // Before loadProperty or the detail result has set the list, there is nothing to refresh,
        // so the method returns without emitting.
        val oldItems = itemsData.getValue() ?: return
        // Only action items are rebuilt; copy keeps their projectCd and their inquiry and visit
        // flags, and photo items pass through unchanged. The bookmark lookup and label choice
        // repeat newActionItem's rules, so a change to one must be mirrored in the other.
        val newItems = oldItems.map {
            when (it) {
                is ActionItemVariable -> {
                    val mylist = mylistRepository.findBookmarkByCode(paramDto.projectCd)
                    val inMylist = mylist != null
                    val inquiryBalloonResId = balloonRepository.getInquiryBalloonIcon(true) ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
                    val addRemoveMylistLabel = getViewModelString(
                        if (inMylist) {
                            R.string.label_buy_mspropertylistgallery_action_page_item_already_added_mylist
                        } else {
                            R.string.label_buy_mspropertylistgallery_action_page_item_added_mylist
                        }
                    )
                    val addRemoveMylistIconId = if (inMylist) {
                        R.drawable.ic_ms_icon_on_off_18px_favorite_active
                    } else {
                        R.drawable.ic_ms_icon_on_off_18px_favorite_inactive_blue
                    }
                    it.copy(
                        inquiryBalloonResourceId = inquiryBalloonResId,
                        mylistText = addRemoveMylistLabel,
                        mylistDrawable = addRemoveMylistIconId
                    )
                }
                else -> it
            }
        }
        // A new list is set even when nothing changed, so observers are notified on every call.
        itemsData.setValue(newItems)
    }

    override fun onResume(owner: LifecycleOwner) {
        // The footer object is changed in place and then set again, because changing its field
        // alone does not notify observers. A null icon stays null here, with no fallback.
        actionFooterData.getValue()?.let {
            it.inquiryBalloonResourceId = balloonRepository.getInquiryBalloonIcon(true)
            actionFooterData.setValue(it)
        }
        // Runs on every resume so the action page's label and icon match the current bookmark
        // state.
        refreshActionItems()
    }
}
