/*
 * Backs a property photo gallery screen whose data all arrives in MsPhotoParamDto. setup must run
 * first: it decodes the embedded property-detail JSON into responseDto, publishes a summary
 * (image, name, styled price, detail line) and a gallery list, and sends a page log. After that,
 * startInquiry and startVisit publish Event-wrapped transitions, and the two send*Log methods post
 * event logs with the same beacon flow data. Each resume republishes the inquiry balloon drawable.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail

import android.app.Application
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.GsonBuilder

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.WelneVikActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

@OpenForTesting
open class WelneVikViewModel(
    application: Application,
    private val buyMylistRepository: BuyMylistRepository,
    private val bkRepository: BkRepository,
    private val preferenceConfig: PreferenceConfig,
    private val balloonRepository: MsBalloonRepository
) : BaseViewModel<MsPhotoParamDto>(application), LifecycleObserver {

    val summaryLiveData: MutableLiveData<WelneVikActivity.SummaryVariable> = MutableLiveData()
    val galleryItemsLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    val inquiryLiveData: MutableLiveData<Event<TransitionData<RalvoVelInputParamDto, BeaconFlowData>>> =
        MutableLiveData()
    val visitLiveData: MutableLiveData<Event<TransitionData<BuyVisitParamDto, BeaconFlowData>>> =
        MutableLiveData()
    val quickVisitLiveData: MutableLiveData<Event<TransitionData<MsQuickVisitParamDto, BeaconFlowData>>> =
        MutableLiveData()
    val photoLiveData: MutableLiveData<Event<MsPhotoDto>> = MutableLiveData()
    val balloonEventLiveData: MutableLiveData<Event<Any>> = MutableLiveData()
    val detailLiveData: MutableLiveData<Event<WelneVikActivity.TransitionBuyDetailData>> =
        MutableLiveData()
    private var isFirstLoad = true
    /**
     * Assigned in setup(); reading it before setup runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var responseDto: PropertyListDetailResponseDto

    /**
     * Wraps the single project code in a list with from code 2; the transition carries no beacon
     * flow data.
     */
    fun startInquiry(projectCd: String) {
        val dto = RalvoVelInputParamDto().apply {
            this.projectCds = listOf(projectCd)
            this.fromCd = 2
        }
        inquiryLiveData.setValue(Event(TransitionData(dto)))
    }

    /**
     * canQuickVisit picks the path: true emits a quick-visit transition using the parameter's
     * quickVisitUrl and no beacon flow data; false emits a regular visit with from code 1 plus a
     * BeaconFlowData holding the same type and the project code as its NcParam.
     */
    fun startVisit(projectCd: String) {
        if (getParamDto().canQuickVisit) { // 即時見学予約
            val dto = MsQuickVisitParamDto().apply {
                this.projectCd = projectCd
                this.type = "010"
                this.url = getParamDto().quickVisitUrl
            }
            quickVisitLiveData.setValue(Event(TransitionData(dto)))
        } else { // 見学予約
            val dto = BuyVisitParamDto().apply {
                this.projectCd = projectCd
                this.from = 1
                this.type = "010"
            }
            val beaconFlowData = BeaconFlowData().also { data ->
                data.type = "010"
                data.ncParam = NcParam(projectCd)
            }
            visitLiveData.setValue(Event(TransitionData(dto, beaconFlowData)))
        }
    }

    override fun setup(activity: BaseActivity?, paramDto: MsPhotoParamDto) {
        super.setup(activity, paramDto)

        // Written again on every setup, not just the first.
        preferenceConfig.putBoolean("prefecture_photo_flg", true)

        // 物件詳細レスポンスを生成
        val gson = GsonBuilder().create()
        // The whole detail response travels in the parameter as a JSON string; only the summary
        // below reads the decoded object.
        responseDto = gson.fromJson<PropertyListDetailResponseDto>(
            getParamDto().propertyListDetailResponseDtoString,
            PropertyListDetailResponseDto::class.java
        )

        // サマリー情報をセット
        val summary = WelneVikActivity.SummaryVariable().apply {
            imageUrl = responseDto.kanigazoB
            projectName = responseDto.bukkenNm
            val priceStr = responseDto.msIchiranKakakuDisp
            val price = SpannableStringBuilder()
            // "価格未定", "未定" and an empty string all become the same gray "価格未定" label; any other
            // value goes through appendPriceText.
            if (priceStr == "価格未定" || priceStr == "未定" || priceStr.isEmpty()) {
                SuumoViewUtil.appendColorText(
                    price,
                    "価格未定",
                    ContextCompat.getColor(e(), R.color.color_gray_3)
                )
            } else {
                SuumoViewUtil.appendPriceText(
                    price,
                    priceStr
                )
            }
            // A non-empty hanbaiki follows the price, trimmed, in parentheses after a space and in
            // its own text appearance, so " 第1期 " ends the label with " (第1期)".
            if (!responseDto.hanbaiki.isNullOrEmpty()) {
                SuumoViewUtil.appendTextAppearance(
                    e(),
                    price,
                    " (${responseDto.hanbaiki.trim()})",
                    R.style.activityx_buy_detail_welnevik_price_textview
                )
            }
            this.price = price
            // Empty parts are skipped so no stray separators appear; e.g. madori "3LDK", an empty
            // menseki and address "東京都"+"港区"+"芝" give "3LDK | 東京都港区芝".
            val subTextParts = ArrayList<String>()
            if (!responseDto.madori.isNullOrEmpty()) {
                subTextParts.add(responseDto.madori)
            }
            if (!responseDto.menseki.isNullOrEmpty()) {
                subTextParts.add(responseDto.menseki)
            }
            // Null address parts count as empty, and the parts are joined with no separator.
            val todofuken = responseDto.todofuken.orEmpty()
            val shigunku = responseDto.shigunku.orEmpty()
            val choson = responseDto.choson.orEmpty()
            val address = todofuken + shigunku + choson
            if (address.isNotEmpty()) {
                subTextParts.add(address)
            }
            this.subText = subTextParts.joinToString(" | ")
        }
        summaryLiveData.setValue(summary)

        // ギャラリーアイテムをセット
        val galleryItems = mutableListOf<Any>()
        // With photos, the list holds one PhotoItemVariable per photo in order, then exactly one
        // ActionItemVariable, so 3 photos give 4 items with the action item last. With a null or
        // empty list it holds only a placeholder item of empty strings and no action item.
        if (!getParamDto().msPhotoDtos.isNullOrEmpty()) {
            getParamDto().msPhotoDtos?.forEach { photo ->
                galleryItems.add(
                    WelneVikActivity.PhotoItemVariable(
                        photo.url,
                        photo.categoryNm,
                        photo.categoryCd,
                        photo.caption,
                        photo.kkkCd
                    )
                )
            }

            with(getParamDto()) {
                val actionItem = WelneVikActivity.ActionItemVariable().apply {
                    projectCd = nc
                    // this@with is needed because the apply receiver has properties of the same
                    // names; an unqualified canInquiry would read the action item's own field
                    // instead of the parameter's.
                    canInquiry = this@with.canInquiry
                    canVisit = this@with.canVisit
                    canQuickVisit = this@with.canQuickVisit
                    quickVisitBalloonResourceId = this@with.balloonResourceId
                    inquiryBalloonResourceId = balloonRepository.getInquiryBalloon(true)
                }
                galleryItems.add(actionItem)
            }
        } else {
            galleryItems.add(WelneVikActivity.PhotoItemVariable("", "", "", "", ""))
        }
        galleryItemsLiveData.setValue(galleryItems)

        // BKログの送信
        val beaconData = BeaconData(javaClass)
        beaconData.pageId = getBeaconFlowData().pageId
        beaconData.domain = getBeaconFlowData().domain
        beaconData.addParam(getBeaconFlowData().ncParam)
        // MsParam with activity details is added only when setup got a non-null activity; the page
        // log is sent either way.
        activity?.also { ac ->
            val param = MsParam.create()
            param.setActivity(ac)
            param.setActivityInfo(ac)
            beaconData.addParam(param)
        }
        bkRepository.sendLog(beaconData)
    }

    /**
     * Builds the same payload as sendKengakuLog (the flow's page id, domain and nc param plus
     * hankyo_type); only the event name differs, "Hankyo" here and "Kengaku" below.
     */
    fun sendHankyoLog(hankyoType: String) {
        // BKログの送信
        val beaconData = BeaconData(javaClass)
        beaconData.pageId = getBeaconFlowData().pageId
        beaconData.domain = getBeaconFlowData().domain
        beaconData.addParam(Param("hankyo_type", hankyoType))
        beaconData.addParam(getBeaconFlowData().ncParam)
        bkRepository.sendEventLog("Hankyo", beaconData)
    }

    fun sendKengakuLog(hankyoType: String) {
        // BKログの送信
        val beaconData = BeaconData(javaClass)
        beaconData.pageId = getBeaconFlowData().pageId
        beaconData.domain = getBeaconFlowData().domain
        beaconData.addParam(Param("hankyo_type", hankyoType))
        beaconData.addParam(getBeaconFlowData().ncParam)
        bkRepository.sendEventLog("Kengaku", beaconData)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Re-read on every resume; when the repository returns null, the fixed inquiry balloon
        // drawable is published instead.
        val balloonResourceId = balloonRepository.getInquiryBalloon(true)
        balloonEventLiveData.setValue(
            Event<Any>(
                if (balloonResourceId != null) {
                    balloonResourceId
                } else {
                    R.drawable.ic_buy_ms_inquiry_twomin_balloon
                }
            )
        )
    }
}
