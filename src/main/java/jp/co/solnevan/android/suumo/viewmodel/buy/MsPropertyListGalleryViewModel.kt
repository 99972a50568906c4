/*
 * Drives the photo gallery screen for a single project. load parses the selected listing item from
 * the param DTO's JSON, publishes the header summary and the action footer state, requests the
 * project's listing through the repository with PropertyListCallback, and sends a page-view
 * beacon. Each action method sends a beacon event and then hands a TransitionData for the next
 * screen along with the matching event LiveData. onResume refreshes the inquiry balloon and
 * rebuilds the action items with the current mylist state, which has an effect only once itemsData
 * holds a list.
 */
package jp.co.solnevan.android.suumo.viewmodel.buy

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListGalleryActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import common.Event
import common.ToastHelper
import repository.BalloonRepository
import repository.BuyMylistRepository
import repository.MsPropertyRepository
import config.PreferenceConfig
import viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import callback.PropertyListCallback
import transition.TransitionData
import compat.ColorCompat
import compat.StringUtils
import util.DialogUtils

open class MsPropertyListGalleryViewModel(
    application: Application,
    val propertyRepository: MsPropertyRepository,
    val mylistRepository: BuyMylistRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig, //都道府県の物件写真フラグを立てるために使用
    val balloonRepository: BalloonRepository
) : BaseViewModel<MsPropertyListGalleryParamDto>(application), DefaultLifecycleObserver {

    /**
     * State the activity observes: header summary, footer buttons and gallery items, plus one-shot
     * Event wrappers for loading and for each screen transition.
     */
    var headerData = MutableLiveData<MsPropertyListGalleryActivity.SummaryVariable>()
    var balloonData = MutableLiveData<MsPropertyListGalleryActivity.ActionFooterVariable>()
    var itemsData = MutableLiveData<List<MsPropertyListGalleryActivity.GalleryItemVariable>>()
    var loadingData = MutableLiveData<Event<Boolean>>()
    var unitEventFirst = MutableLiveData<Event<Unit>>()
    var unitEventSecond = MutableLiveData<Event<Unit>>()
    var inquiryEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var visitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var quickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()
    var detailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    /**
     * Assigned in load; reading it before load throws UninitializedPropertyAccessException.
     */
    lateinit var propertyItem: PropertyListResponseDto.Item

    var pendingInit = true

    /**
     * Final, so subclasses cannot change this setup; everything below reads paramDto, not dto.
     */
    final override fun load(activity: BaseActivity, dto: MsPropertyListGalleryParamDto) {
        super.load(activity, dto)

        //都道府県の物件写真フラグを立てる
        preferenceConfig.putBoolean("prefecture_photo_flg", true)

        // The item arrives as a JSON string in the param DTO and is parsed with Gson into the same
        // Item type that the listing response uses.
        propertyItem = GsonBuilder().create().fromJson(paramDto.propertyListResponseDtoItemString, PropertyListResponseDto.Item::class.java)
        loadingData.value = Event(true)
        //サマリーView設定
        val isKanigazoEmpty = propertyItem.kanigazoB.isNullOrEmpty()
        // Prefers kanigazoB and falls back to kanigazo only when kanigazoB is null or empty.
        val thumbSrc = (if (isKanigazoEmpty) propertyItem.kanigazo else propertyItem.kanigazoB)
        val titleText = (propertyItem.bukkenNm)
        val priceText = propertyItem.msIchiranKakakuDisp ?: ""
        // A null or empty hanbaiki yields null, so no period suffix is appended below.
        val priodText = if (propertyItem.hanbaiki.isNullOrEmpty()) null else propertyItem.hanbaiki.trim()

        val builder = SpannableStringBuilder()
        // A null price (turned into "" above), "", UNDECIDED and PRICE_UNDECIDED all render as
        // PRICE_UNDECIDED in gray; any other text is appended unchanged.
        when(priceText){
            PRICE_UNDECIDED, UNDECIDED, "" -> ToastHelper.appendColoredText(
                builder,
                PRICE_UNDECIDED,
                ColorCompat.getColor(appContext, R.color.color_gray_3)
            )
            else -> ToastHelper.appendText(builder, priceText)
        }

        // Adds the trimmed period in parentheses after a space, so price P and period Q read "P
        // (Q)".
        if(priodText.isNullOrEmpty().not()) {
            ToastHelper.appendStyledText(
                appContext,
                builder,
                " ($priodText)",
                R.style.ms_mspropertylistgallery_priod_textview
            )
        }

        val madori = propertyItem.madori
        val menseki = DialogUtils.formatArea(propertyItem.menseki)
        val tdfukn = propertyItem.todofuken
        val shigunk = propertyItem.shigunku
        val chosn = propertyItem.choson


        // Each part is kept only when it is non-empty, and the parts that remain are joined with "
        // | ". With madori "3LDK", no area and an address text A, the detail reads "3LDK | A".
        // Null address parts are passed to concat as empty strings.
        val detailItemList = arrayListOf<String?>().apply {
            if (madori.isNullOrEmpty().not()) {add(madori)}
            if (menseki.isNullOrEmpty().not()) {add(menseki)}
            StringUtils.concat(tdfukn ?: "",shigunk ?: "", chosn ?: "").apply {
                if (this.isEmpty().not()) add(this)}
        }.joinToString(" | ")

        headerData.value = MsPropertyListGalleryActivity.SummaryVariable(
            thumbImageSrc = thumbSrc,
            titleText = titleText,
            subTitleText = builder,
            detailText = detailItemList
        )
        //バルーン表示
        balloonData.value = MsPropertyListGalleryActivity.ActionFooterVariable(
            canInquiry = paramDto.canInquiry,
            inquiryBalloonResourceId = balloonRepository.getBalloonResourceId(true),
            canVisit = paramDto.canVisit,
            canQuickVisit = paramDto.canQuickVisit,
            quickBalloonResourceId = paramDto.quickBalloonResourceId
        )
        //物件一覧を再取得する
        val itemsRawData = arrayListOf<PropertyListResponseDto.Item>()
        // itemsRawData starts empty and is handed, together with this view model, to
        // PropertyListCallback, which receives the result of the project request for
        // paramDto.projectCd.
        MsPropertyRepository.ProjectRequest(
            propertyRepository.client,
            paramDto.projectCd
        ).request.load(
            PropertyListCallback(this, itemsRawData, 2)
        )

        //BeaconSend
        bkRepository.trackPageView(BeaconData(javaClass))
    }

    fun openDetail(isLast: Boolean) {
        // Only the event name differs: TapDetailLast when isLast is true, TapDetail otherwise.
        if(isLast) {
            bkRepository.trackEvent(
                "TapDetailLast",
                BeaconData(javaClass),
                BkRepository.Target.BEACON
            )
        } else {
            bkRepository.trackEvent(
                "TapDetail",
                BeaconData(javaClass),
                BkRepository.Target.BEACON
            )
        }

        // The detail screen gets the projectCd with type "010", the same type the visit
        // transitions below use.
        val dto = BuyDetailParamDto().apply {
            projectCd = paramDto.projectCd
            type = "010"
        }

        android.support.v4.media.b_2.f(TransitionData(dto), detailEvent)
    }

    //マイリスト状態とバルーン画像を反映した一覧に更新する
    fun refreshItems() {
        // Returns without change while no list has been set yet.
        val currentList = itemsData.value ?: return
        val newList = arrayListOf<MsPropertyListGalleryActivity.GalleryItemVariable>()
        // Only ActionItemVariable entries are rebuilt; all other items are carried over by
        // reference in their original order.
        currentList.forEach { item ->
            if (item is MsPropertyListGalleryActivity.ActionItemVariable) { // マイリストボタンが対象
                // マイリストに追加されているものかチェック
                val exsitsCheckResult = mylistRepository.find(paramDto.projectCd) != null
                newList.add(MsPropertyListGalleryActivity.ActionItemVariable(
                    projectCd = item.projectCd,
                    canInquiry = item.canInquiry,
                    inquiryBalloonResourceId = balloonRepository.getBalloonResourceId(true)  ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon,
                    canVisit = item.canVisit,
                    canQuickVisit = item.canQuickVisit,
                    quickBalloonResourceId = item.quickVisitBalloonResourceId,
                    mylistButtonText = DialogUtils.getString(this,
                        if (exsitsCheckResult) R.string.label_buy_mspropertylistgallery_action_page_item_already_added_mylist
                        else R.string.label_buy_mspropertylistgallery_action_page_item_added_mylist
                    ),
                    iconResId = if (exsitsCheckResult) R.drawable.ic_ms_icon_on_off_18px_favorite_active
                    else R.drawable.ic_ms_icon_on_off_18px_favorite_inactive_blue
                ))
            }
            else { newList.add(item) }
        }
        // A new list is assigned instead of editing the old one, so observers receive a fresh
        // value.
        itemsData.value = newList
    }

    //ハンキョビーコン送信
    fun sendHankyoBeacon(isLast: Boolean) {
        // isLast true gives "hankyo_list-photo_last"; false gives
        // "hankyo_list-photo_photo_summary".
        val bk_hankyoType = "hankyo_list-photo" +
                (if(isLast) "_last" else "_photo_summary")
        val beaconData = BeaconData(javaClass)
        beaconData.params.add(Param("hankyo_type",bk_hankyoType))
        bkRepository.trackEvent(
            "Hankyo",
            beaconData,
            BkRepository.Target.BEACON
        )
        // Inquiry input is opened for this single project with fromCd 1.
        val dto = RalvoVelInputParamDto().apply {
            projectCds = listOf(paramDto.projectCd)
            fromCd = 1
        }

        android.support.v4.media.b_2.f(TransitionData(dto), inquiryEvent)
    }

    //見学ボタンビーコン送信
    fun sendKengakuBeacon(isLast: Boolean) {
        // The prefix follows canQuickVisit. For example, a quick-visit project with isLast false
        // sends "soku_list-photo_photo_summary".
        val hankyoType =
            if (paramDto.canQuickVisit) "soku" else "kengaku"

        val bkhankyoType = hankyoType + "_list-photo" +
                (if(isLast) "_last" else "_photo_summary")
        val beaconData = BeaconData(javaClass)
        beaconData.params.add(Param("hankyo_type",bkhankyoType))
        bkRepository.trackEvent(
            "Kengaku",
            beaconData,
            BkRepository.Target.BEACON
        )

        //即時見学が可能なら即時見学予約、それ以外は見学予約へ遷移する
        if (paramDto.canQuickVisit) {
            // The quick-visit screen also needs paramDto.quickVisitUrl.
            val dto = MsQuickVisitParamDto().apply {
                projectCd = paramDto.projectCd
                type= "010"
                url = paramDto.quickVisitUrl
            }
            android.support.v4.media.b_2.f(TransitionData(dto), quickVisitEvent)
        } else {
            val dto = BuyVisitParamDto().apply {
                projectCd = paramDto.projectCd
                type= "010"
            }

            // Only the regular visit transition carries BeaconFlowData, with flowName "010" and an
            // NcParam built from the projectCd.
            val beaconFlowData = BeaconFlowData().apply {
                flowName = "010"
                ncParam = NcParam(paramDto.projectCd)
            }
            android.support.v4.media.b_2.f(TransitionData(dto, beaconFlowData), visitEvent)
        }
    }

    final override fun onResume(owner: LifecycleOwner) {
        //NOTE onResume時に画像の切り替えを都度行う
        balloonData.value?.run {
            inquiryBalloonResourceId = balloonRepository.getBalloonResourceId(true)
            balloonData.value = this
        }

        // Rebuilds the action items so the mylist label and icon match the repository's state on
        // every resume.
        refreshItems()
    }

    /**
     * Price display values that load treats as undecided, alongside the empty string.
     */
    private companion object{
        const val UNDECIDED = "未定"
        const val PRICE_UNDECIDED = "価格未定"
    }
}
