/*
 * Turns a screen parameter carrying a JSON property detail response and a photo list into LiveData
 * for a photo gallery screen. The data is a summary header, a list of photo items with an optional
 * trailing action item, and one-shot events that ask the screen to open inquiry, visit or
 * quick-visit flows. initialize must run first: it fills the lateinit responseDto and builds the
 * lists, and the start methods read paramDto. As a lifecycle observer, onResume posts the inquiry
 * balloon icon again. Page-view and tap beacons go through bkRepository, each built from
 * flowData's sortType, transition and ncParam.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import java.util.Calendar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository

/**
 * Holds the repositories for mylist, beacons, preferences and balloon icons, and is registered as
 * a DefaultLifecycleObserver so onResume can refresh the balloon.
 */
@OpenForTesting
open class WelneVikViewModel(
    application: Application,
    val buyMylistRepository: BuyMylistRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig,
    val balloonRepository: MsBalloonRepository
) : BaseViewModel<MsPhotoParamDto>(application),
    DefaultLifecycleObserver {

    @VisibleForTesting
    var loaded = false
    /**
     * Set only in initialize; reading it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var responseDto: PropertyListDetailResponseDto

    val summaryLiveData = MutableLiveData<WelneVikActivity.SummaryVariable>()
    /**
     * Typed as Any because the list mixes PhotoItemVariable entries with at most one
     * ActionItemVariable at the end, so the consumer tells rows apart by type.
     */
    val photoListLiveData = MutableLiveData<ArrayList<Any>>()
    /**
     * Wrapped in Event so the screen handles each icon update once, even after it observes again.
     */
    val balloonLiveData = MutableLiveData<Event<Int>>()
    val loadedLiveData = MutableLiveData<Event<Boolean>>()
    val inquiryLiveData = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    val visitLiveData = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    val quickVisitLiveData = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()
    val eventLiveData = MutableLiveData<Any>()

    var firstVisible = true

    var selectedIndex = -1

    /** The photo last tapped in the gallery. */
    val selectedPhoto = MutableLiveData<MsPhotoDto>()

    /** Posted when adding the property to the mylist fails. */
    val addMylistErrorEvent = MutableLiveData<Event<Unit>>()

    /** The page's beacon identity, built as the tap beacons below build theirs. */
    val beaconInfo: BeaconData
        get() = BeaconData(javaClass).apply {
            // The getter builds a new BeaconData on every access, so it always reflects the
            // current flowData.
            pageId = flowData.sortType
            pageName = flowData.transition
            addParam(flowData.ncParam)
        }

    /**
     * Sends an event beacon named "Hankyo", with the hankyo_type param added before the flow's
     * ncParam.
     */
    fun logHankyoTap(hankyoType: String) {
        val beanFlowData: BeaconFlowData = flowData
        val data =
            BeaconData(javaClass)
        data.pageId = beanFlowData.sortType
        data.pageName = beanFlowData.transition

        data.addParam(Param("hankyo_type", hankyoType))
        data.addParam(beanFlowData.ncParam)
        bkRepository.trackEventBeacon("Hankyo", data)
    }

    /**
     * Same construction as logHankyoTap, but sent under the event name "Kengaku"; the value still
     * goes under the hankyo_type key.
     */
    fun logKengakuTap(hankyoType: String) {
        val beanFlowData: BeaconFlowData = flowData
        val data =
            BeaconData(javaClass)
        data.pageId = beanFlowData.sortType
        data.pageName = beanFlowData.transition
        data.addParam(Param("hankyo_type", hankyoType))
        data.addParam(beanFlowData.ncParam)
        bkRepository.trackEventBeacon("Kengaku", data)
    }

    /**
     * 初期化
     */
    override fun initialize(activity: BaseActivity?, param: MsPhotoParamDto?) {
        // Runs before paramDto is read below.
        super.initialize(activity, param)
        // Written as true on every initialize, not only the first one.
        preferenceConfig.putBoolean("prefecture_photo_flg", true)

        // Every summary field below comes from this parsed response, not from paramDto.
        responseDto = GsonBuilder().create().fromJson(
            paramDto.propertyListDetailResponseDtoString,
            PropertyListDetailResponseDto::class.java
        )

        val kanigazoUrl = responseDto.run { kanigazoB }
        val projectName = responseDto.run { bukkenNm }

        // 価格文字列
        val msIchiranKakakuDisp = responseDto.run { msIchiranKakakuDisp }
        val priceSb = SpannableStringBuilder()
        // An empty price, or either of the two listed placeholder values, is shown as the fixed
        // placeholder label in gray bold monospace. Any other value is shown as it is in bold
        // monospace.
        if (
            msIchiranKakakuDisp == "価格未定" ||
            msIchiranKakakuDisp == "未定" ||
            msIchiranKakakuDisp.isEmpty()
        ) {
            // 価格情報無し
            SuumoViewUtil.appendBoldMonospaceColored(
                priceSb,
                "価格未定",
                ContextCompat.getColor(getApplication(), R.color.color_gray_3)
            )
        } else {
            SuumoViewUtil.appendBoldMonospace(priceSb, msIchiranKakakuDisp)
        }
        // Adds the trimmed value in parentheses after a space, in its own text style; for example
        // "  x " becomes " (x)". A null or empty value adds nothing.
        if (!responseDto.hanbaiki.isNullOrEmpty()) {
            SuumoViewUtil.appendTextAppearance(
                getApplication(),
                priceSb,
                " (${responseDto.hanbaiki.trim()})",
                R.style.activityx_buy_detail_welnevik_price_textview
            )
        }

        // サブテキスト
        val subList = arrayListOf<String>()
        // Only non-empty parts are kept. The three address fields are joined with no separator and
        // left out if all are empty; for example madori "3LDK", empty menseki and address
        // "A"+"B"+"" give "3LDK | AB".
        if (!responseDto.madori.isNullOrEmpty()) subList.add(responseDto.madori)
        if (!responseDto.menseki.isNullOrEmpty()) subList.add(responseDto.menseki)
        (
            responseDto.todofuken.orEmpty() +
                responseDto.shigunku.orEmpty() +
                responseDto.choson.orEmpty()
            ).takeIf { it.isNotEmpty() }?.let {
            subList.add(it)
        }
        val subText = subList.joinToString(" | ")

        summaryLiveData.value = WelneVikActivity.SummaryVariable(
            imageUrl = kanigazoUrl,
            projectName = projectName,
            price = priceSb,
            subText = subText
        )


        val list = arrayListOf<Any>()

        //写真がない場合一枚ダミーをつける
        if (paramDto.msPhotoDtos.isEmpty()) {
            list.add(WelneVikActivity.PhotoItemVariable("", "", "", "", "", false))
            photoListLiveData.value = list
        } else {
            //写真
            paramDto.msPhotoDtos.forEach {
                // A null entry in msPhotoDtos still gives an item, with null fields and
                // corporateAdvertisingFlag false.
                list.add(
                    WelneVikActivity.PhotoItemVariable(
                        corporateAdvertisingFlag = it?.corporateAdvertisingFlag ?: false,
                        imageUrl = it?.url,
                        category = it?.categoryNm,
                        categoryCd = it?.categoryCd,
                        caption = it?.caption,
                        planCd = it?.kkkCd,
                    )
                )
            }
            //コール
            paramDto.nc?.let { nc ->
                list.add(
                    WelneVikActivity.ActionItemVariable(
                        projectCd = nc,
                        canInquiry = paramDto.canInquiry,
                        canVisit = paramDto.canVisit,
                        canQuickVisit = paramDto.canQuickVisit,
                        quickVisitBalloonResourceId = paramDto.balloonResourceId,
                        inquiryBalloonResourceId = balloonRepository.getInquiryBalloonIcon(true),
                        quickVisitInfoResponseDto = paramDto.msQuickVisitInfoResponseDto
                    )
                )
            }
            photoListLiveData.value = list
        }
        // The page-view beacon is sent only when an activity is passed in.
        activity?.let { setPageView(it) }
    }

    /**
     * ページビーコン
     */
    private fun setPageView(activity: BaseActivity) {
        val beanFlowData: BeaconFlowData = flowData
        val data =
            BeaconData(javaClass)
        data.pageId = beanFlowData.sortType
        data.pageName = beanFlowData.transition
        data.addParam(beanFlowData.ncParam)
        // Works on the result of copyParams, then fills kid and rnm from the activity before
        // adding it beside ncParam.
        val msParam = MsParam.PARAM_13.copyParams()
        msParam.setKid(activity)
        msParam.setRnmFromActivity(activity)
        data.addParam(msParam)
        bkRepository.trackPvBeacon(data)
    }

    /**
     * 問い合わせ
     */
    fun startInquiry(projectCd: String) {
        // Wraps the single project code in a list, so the inquiry input screen always receives
        // exactly one project.
        inquiryLiveData.value = Event(
            TransitionData(
                RalvoVelInputParamDto().apply {
                    projectCds = listOf(projectCd)
                    fromCd = 2
                }
            )
        )
    }

    /**
     * かんたん予約
     */
    fun startQuickVisit(projectCd: String, targetDate: Calendar?) {
        // A null quickVisitUrl becomes an empty string before RentBuyUrl.buildYoyakuUrl combines
        // it with targetDate, which may be null.
        quickVisitLiveData.value = Event(
            TransitionData(
                MsQuickVisitParamDto().apply {
                    this.projectCd = projectCd
                    type = "010"
                    url = RentBuyUrl.buildYoyakuUrl(paramDto.quickVisitUrl.orEmpty(), targetDate)
                }
            )
        )
    }

    /**
     * バルーンアイコンを表示しなおす
     */
    override fun onResume(owner: LifecycleOwner) {
        // Falls back to the default inquiry balloon drawable when the repository returns null, so
        // the event always carries a resource id.
        val icon = balloonRepository.getInquiryBalloonIcon(true)
        balloonLiveData.value =
            Event(icon ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon)
    }

    fun startVisit(projectCd: String) {
        // When quick visit is available, the raw quickVisitUrl is passed without a date and may be
        // null, unlike in startQuickVisit. Otherwise a visit event is posted with a new
        // BeaconFlowData whose ncParam is built from the same project code.
        if (paramDto.canQuickVisit) {
            quickVisitLiveData.value = Event(
                TransitionData(
                    MsQuickVisitParamDto().apply {
                        this.projectCd = projectCd
                        type = "010"
                        url = paramDto.quickVisitUrl
                    }
                )
            )
        } else {
            visitLiveData.value = Event(
                TransitionData(
                    BuyVisitParamDto().apply {
                        this.projectCd = projectCd
                        from = 1
                        type = "010"
                    },
                    BeaconFlowData().apply {
                        pageType = "010"
                        ncParam = NcParam(projectCd)
                    }
                )
            )
        }
    }
}
